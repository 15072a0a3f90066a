/*
 * Robolectric tests of the waybill screen reached from an order's detail, run against the
 * in-process backend store. Each test seeds a shipper and an order, adds execution nodes or track
 * points while holding the store's lock, and logs in through the UI. It then opens
 * TransOrderDetailActivity in one of two ways: from the intent TransDetailsActivity starts, or
 * directly with the order round-tripped into a bean. The "type" extra decides whether the receipt
 * action is offered, and index 1 opens the map tracking view.
 */
package com.example.tianheng.tianheng.shenxing.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.model.ReleaseBean;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.rajesh.zlbum.ui.AlbumActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.Store;

/** The waybill screens behind an order's detail (execution snapshot, tracking, receipt). */
public class TransOrderJobsTest extends HomeTestSupport {

    /**
     * Adds count execution nodes to the order. Node 0 carries two comma-joined copies of one photo
     * URL, node 1 carries an exception text and its handling, and every other node has these
     * fields empty. With count 2 the last node is node 1, which is why the snapshot test expects
     * the exception block and the address of node 1. The loop holds the store's monitor, the same
     * lock every other store access in these tests takes.
     */
    private static void steps(Store.Order o, int count) {
        String photo = backend.rootUrl() + "/files/avatar1.png";
        synchronized (backend.store()) {
            for (int i = 0; i < count; i++) {
                backend.store().addNode(o.orderId, "节点地址" + i, i == 0 ? photo + "," + photo : "",
                        i == 1 ? "车辆故障" : "", i == 1 ? "更换轮胎" : "");
            }
        }
    }

    /** The screen as TransDetailsActivity opens it (its sequenceRel / transRel extras). */
    private static TransOrderDetailActivity waybill(Store.Order o, String type, int index) {
        // The order goes through the store's own JSON and Gson, so the bean carries the fields the
        // server would send for it; the conversion also runs under the store lock.
        ReleaseBean.DataBean bean;
        synchronized (backend.store()) {
            bean = GsonUtil.GsonToBean(backend.store().orderJson(o).toString(), ReleaseBean.DataBean.class);
        }
        return start(TransOrderDetailActivity.class, new Intent()
                .putExtra("index", index).putExtra("type", type).putExtra("bean", bean));
    }

    @Test
    public void snapshotShowsStepsPhotosAndExceptions() {
        Store.User me = newShipper();
        Store.Order o = seedOrder(me, 2);
        steps(o, 2);
        loginThroughUi(me.useraccount, PASSWORD);
        // The test opens the detail as MINE_ORDER and waits until its order number shows, so the
        // detail has loaded before sequenceRel is clicked.
        TransDetailsActivity detail = start(TransDetailsActivity.class, new Intent()
                .putExtra("orderId", o.orderId).putExtra("type", "MINE_ORDER"));
        waitFor(() -> o.orderId.equals(((TextView) detail.findViewById(R.id.orderNumber)).getText().toString()));
        detail.findViewById(R.id.sequenceRel).performClick();
        // The click only records an intent; start(...) then launches the waybill from that very
        // intent, so it gets the extras TransDetailsActivity built.
        TransOrderDetailActivity waybill = start(TransOrderDetailActivity.class, shadowOf(detail).getNextStartedActivity());

        TextView step = waybill.findViewById(R.id.picTvDescrible);
        // With two nodes the latest step reads 在途. Node 1 holds the exception, so the exception
        // block shows its text and the address of node 1, and no receipt button appears yet.
        waitFor(() -> "在途".equals(step.getText().toString()));
        assertEquals(View.VISIBLE, waybill.findViewById(R.id.exceptionLinear).getVisibility());
        assertEquals("车辆故障", ((TextView) waybill.findViewById(R.id.state)).getText().toString());
        assertTrue(((TextView) waybill.findViewById(R.id.addressAndTime)).getText().toString().startsWith("位置: 节点地址1"));
        assertEquals(View.GONE, waybill.findViewById(R.id.returnTv).getVisibility());

        // Choosing the first step switches the description to 装货 and sets a drawable on stepOne; a
        // positive intrinsic width means an image is really set.
        waybill.findViewById(R.id.stepOneLinear).performClick();
        assertEquals("装货", step.getText().toString());
        assertTrue("the chosen step shows", ((ImageView) waybill.findViewById(R.id.stepOne)).getDrawable().getIntrinsicWidth() > 0);
        LinearLayout photos = waybill.findViewById(R.id.returnPicLinear);
        // Node 0 holds two comma-separated photo URLs, so two thumbnails are added; clicking the
        // second one opens the album at extra_index 1.
        assertEquals(2, photos.getChildCount());
        photos.getChildAt(1).performClick();
        Intent album = shadowOf(waybill).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(1, album.getIntExtra("extra_index", -1));
    }

    @Test
    public void receiptFromTheSnapshotOnlyForMyOrders() {
        Store.User me = newShipper();
        Store.Order mine = seedOrder(me, 2);
        // Both orders belong to the same shipper; only the type extra passed below tells them
        // apart.
        Store.Order company = seedOrder(me, 2);
        steps(mine, 4);
        steps(company, 4);
        loginThroughUi(me.useraccount, PASSWORD);

        // With four nodes both orders stand on their last step, 回单. Opened as COMPANY_ORDER, the
        // step shows but returnTv stays gone.
        TransOrderDetailActivity other = waybill(company, "COMPANY_ORDER", 0);
        waitFor(() -> "回单".equals(((TextView) other.findViewById(R.id.picTvDescrible)).getText().toString()));
        assertEquals(View.GONE, other.findViewById(R.id.returnTv).getVisibility());

        TransOrderDetailActivity waybill = waybill(mine, "MINE_ORDER", 0);
        View receipt = waybill.findViewById(R.id.returnTv);
        // Opened as MINE_ORDER, the receipt button becomes visible once loaded. Confirming it in
        // the dialog hides the button and leaves the stored order at status 3.
        waitFor(() -> receipt.getVisibility() == View.VISIBLE);
        receipt.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        waitFor(() -> "确认回单成功".equals(lastToast()));
        assertEquals(View.GONE, receipt.getVisibility());
        assertEquals(3, mine.status);
    }

    @Test
    public void trackingShowsRouteHistoryAndDriverWindows() {
        Store.User me = newShipper();
        Store.Order o = seedOrder(me, 2);
        // Two track points, the second further south (38.0 then 36.6), give the history list two
        // rows and the vehicle marker a position.
        synchronized (backend.store()) {
            backend.store().addTrack(o.orderId, 38.0, 116.8, "河北省沧州市");
            backend.store().addTrack(o.orderId, 36.6, 117.0, "山东省济南市");
        }
        loginThroughUi(me.useraccount, PASSWORD);
        TransOrderDetailActivity waybill = waybill(o, "MINE_ORDER", 1);
        AMap map = ((MapView) waybill.findViewById(R.id.mMapView)).getMap();
        ListView history = waybill.findViewById(R.id.listView);
        // The test waits for both the history rows and a drawn route before it inspects markers;
        // settle() then runs any remaining posted work.
        waitFor(() -> history.getAdapter().getCount() == 2 && !map.getPolylines().isEmpty());
        settle();

        List<String> titles = new ArrayList<>();
        Marker track = null;
        Marker startMarker = null;
        // Each marker's info window is built through the map's adapter. The marker with an
        // attached object is the vehicle, whose window shows the driver's name.
        for (Marker m : map.getMapScreenMarkers()) {
            titles.add(m.getTitle());
            View window = map.getInfoWindowAdapter().getInfoWindow(m);
            if (m.getObject() != null) {
                track = m;
                assertEquals("老王", ((TextView) window.findViewById(R.id.name)).getText().toString());
            }
            if ("出发地".equals(m.getTitle())) {
                startMarker = m;
            }
            if ("途径地".equals(m.getTitle())) {
                // The waypoint marker must sit on the newest track point, 36.6, not on the first
                // one added.
                assertEquals("the vehicle stands on the newest point", 36.6, m.getPosition().latitude, 0.001);
            }
        }
        assertTrue(titles.toString(), titles.contains("出发地") && titles.contains("目的地") && titles.contains("途径地"));
        // Every route point must lie more than one degree away from zero in both latitude and
        // longitude, so no unset coordinate joins the route.
        for (Polyline line : map.getPolylines()) {
            for (LatLng p : line.getPoints()) {
                assertTrue("route through (0,0)", Math.abs(p.latitude) > 1 && Math.abs(p.longitude) > 1);
            }
            List<LatLng> points = line.getPoints();
            // The check runs only when the line starts north of latitude 39. After that, each
            // point must be no further north than the one before it, e.g. the start, then 38.0,
            // then 36.6.
            for (int i = 1; points.get(0).latitude > 39 && i < points.size(); i++) {
                assertTrue("the route from Beijing runs south along the track", points.get(i).latitude <= points.get(i - 1).latitude);
            }
        }

        // Tapping the start marker's window starts nothing, while tapping the vehicle's window
        // starts a dial intent with a tel: URI for the driver's number.
        map.getOnInfoWindowClickListener().onInfoWindowClick(startMarker);
        assertNull(shadowOf(waybill).getNextStartedActivity());
        map.getOnInfoWindowClickListener().onInfoWindowClick(track);
        assertEquals("tel:" + DRIVER, shadowOf(waybill).getNextStartedActivity().getData().toString());
    }
}
