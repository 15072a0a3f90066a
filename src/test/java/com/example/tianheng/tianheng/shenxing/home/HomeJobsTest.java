package com.example.tianheng.tianheng.shenxing.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.tianheng.tianheng.AppTestSupport;
import com.example.tianheng.tianheng.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeJobsTest extends AppTestSupport {

    private MainActivity openMain() {
        grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent main = loginThroughUi(loggedInPhone(), PASSWORD);
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    private String loggedInPhone() {
        String phone = newPhone();
        createUser(phone, 2);
        return phone;
    }

    @Test
    public void homeTabShowsTheDriversOfTheLocatedCity() {
        MainActivity main = openMain();
        ListView list = main.findViewById(R.id.recl_goods);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        TextView title = main.findViewById(R.id.title);
        assertEquals("北京", title.getText().toString());
        View row = list.getAdapter().getView(0, null, list);
        String text = ((TextView) row.findViewById(R.id.carMess)).getText().toString();
        System.out.println("ROW " + text);
    }
}
