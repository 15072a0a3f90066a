package com.example.tianheng.tianheng.shenxing.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.tianheng.tianheng.AppTestSupport;



import java.util.ArrayList;
import java.util.List;

import backend.Store;

/** Seeding of fleets and reading of list rows for the fleet, driver and message job tests. */
abstract class FleetTestSupport extends AppTestSupport {
    /** Seeded driver 王建国 (老王) and 李志强 (强子), each with one vehicle. */
    static final String DRIVER1 = "13900000001", DRIVER2 = "13900000002";

    static Store.User driver(String phone) {
        synchronized (backend.store()) {
            return backend.store().byPhone(phone, 1);
        }
    }

    static int vehicleOf(String driverPhone) {
        synchronized (backend.store()) {
            return backend.store().vehiclesOf(driver(driverPhone)).get(0).vehicleID;
        }
    }

    static Store.Fleet fleet(Store.User owner, String name, int type, Integer... vehicleIds) {
        synchronized (backend.store()) {
            Store.Fleet f = new Store.Fleet();
            f.fleetId = backend.store().next("fleet");
            f.fleetname = name;
            f.fleetType = type;
            f.ownerId = owner.idcardseqno;
            for (Integer v : vehicleIds) f.vehicleIds.add(v);
            backend.store().fleets.put(f.fleetId, f);
            return f;
        }
    }

    /** The texts of the visible TextViews under root, laid out at phone size first so lists show all rows. */
    static List<String> texts(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The first visible view under root showing exactly this text. */
    static View withText(View root, String text) {
        texts(root);
        View found = find(root, text);
        if (found == null) throw new AssertionError("no view shows " + text);
        return found;
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The list row (direct child of the list) holding the given view. */
    static View rowOf(View v, ViewGroup list) {
        while (v.getParent() != list) v = (View) v.getParent();
        return v;
    }
}
