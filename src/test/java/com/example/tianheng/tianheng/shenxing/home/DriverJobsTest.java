/*
 * Robolectric tests for the driver profile screen, which is opened by a phone-number extra and
 * reached from a fleet's driver list. They cover the profile's positions opening a map, the dial,
 * chat, voice-call and friend-request buttons, and adding his vehicle to one of the user's fleets.
 * Each screen is started by hand from the intent the previous screen launched. Fleets are seeded
 * through the backend store, and some results are checked against those store objects as well as
 * on screen.
 */
package com.example.tianheng.tianheng.shenxing.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.shenxing.DriverLocationActivity;
import com.example.tianheng.tianheng.view.PullToRefreshRecyclerView;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.chatuidemo.ui.VoiceCallActivity;

import java.util.List;

import org.junit.Test;

import backend.Store;

/** A driver's profile, his recorded positions on the map, and the contact buttons. */
public class DriverJobsTest extends FleetTestSupport {

    /**
     * Starts the profile for the given number and waits until both the driver's name and at least
     * one position row are on screen. Callers can then read views without seeing a half-filled
     * profile.
     */
    private static QueryGoodsActivity profile(String phone) {
        QueryGoodsActivity p = start(QueryGoodsActivity.class, new Intent().putExtra("phone", phone));
        waitFor(() -> "王建国".equals(((TextView) p.findViewById(R.id.tv_name_goods)).getText().toString())
                && ((ListView) p.findViewById(R.id.recl_query_goods)).getCount() > 0);
        return p;
    }

    @Test
    public void fleetDriverAvatarOpensHisProfile() {
        Store.User u = loggedInUser();
        // An own fleet (type 0) holding only the first driver's vehicle; its screen is opened
        // directly with name and ID extras, skipping the fleets list.
        Store.Fleet f = fleet(u, "一号车队", 0, vehicleOf(DRIVER1));
        FleetNameActivity team = start(FleetNameActivity.class, new Intent().putExtra("fleetName", f.fleetname)
                .putExtra("fleetId", String.valueOf(f.fleetId)));
        // The pull-to-refresh view wraps the RecyclerView that actually holds the driver rows.
        View list = ((PullToRefreshRecyclerView) team.findViewById(R.id.recl_fleet_name_list)).getRefreshableView();
        waitFor(() -> texts(list).contains("王建国"));
        // The avatar inside the row is what opens the profile, not the row itself.
        rowOf(withText(list, "王建国"), (RecyclerView) list).findViewById(R.id.image_head_driver_child).performClick();
        Intent next = waitForStarted(team);
        assertEquals(DRIVER1, next.getStringExtra("phone"));
        QueryGoodsActivity p = profile(next.getStringExtra("phone"));
        assertEquals("京A12345", ((TextView) p.findViewById(R.id.tv_car_code)).getText().toString());
        // Plate and deal count must match the backend's record for this driver.
        assertEquals("126次", ((TextView) p.findViewById(R.id.tv_deal_number)).getText().toString());
        // the newest of his three recorded positions first
        assertEquals(3, ((ListView) p.findViewById(R.id.recl_query_goods)).getCount());
        assertTrue(texts(p.findViewById(R.id.recl_query_goods)).contains("北京市朝阳区朝阳门外大街"));
    }

    @Test
    public void positionRowShowsThePointOnTheMap() {
        loggedInUser();
        QueryGoodsActivity p = profile(DRIVER1);
        ListView positions = p.findViewById(R.id.recl_query_goods);
        // Clicks the second row (index 1), so per the newest-first order this is an older position
        // than the first row. performItemClick needs a view for that row, so one is built from the
        // adapter.
        positions.performItemClick(positions.getAdapter().getView(1, null, positions), 1, 1);
        DriverLocationActivity map = start(DriverLocationActivity.class, waitForStarted(p));
        MapView mapView = map.findViewById(R.id.aMapView);
        // Markers are added after the map loads, so the first one is read only once any exist.
        waitFor(() -> !mapView.getMap().getMapScreenMarkers().isEmpty());
        Marker m = mapView.getMap().getMapScreenMarkers().get(0);
        // A tolerance of 1e-6 degrees allows for floating-point error in the stored coordinates.
        assertEquals(39.914, m.getPosition().latitude, 1e-6);
        assertEquals(116.427, m.getPosition().longitude, 1e-6);
        // The camera must be centred on the same point as the marker.
        assertEquals(39.914, mapView.getMap().getCameraPosition().target.latitude, 1e-6);
        assertTrue(texts(map.findViewById(R.id.recl_location)).contains("北京市朝阳区建国门外大街"));
    }

    @Test
    public void phoneButtonDialsTheDriver() {
        loggedInUser();
        QueryGoodsActivity p = profile(DRIVER1);
        tap(p.findViewById(R.id.tiv_phone));
        // getNextStartedActivity consumes the intent, so each button's launch is read fresh.
        Intent dial = shadowOf(p).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:" + DRIVER1), dial.getData());
    }

    /** Chat opens the conversation with his IM account; voice call and friend request need the IM connection. */
    @Test
    public void profileChatVoiceAndFriendButtons() {
        loggedInUser();
        QueryGoodsActivity p = profile(DRIVER1);
        // Both chat and voice call must target the driver's IM account from the backend, not his
        // phone number.
        String im = driver(DRIVER1).imUserName;
        tap(p.findViewById(R.id.tiv_chat));
        Intent chat = shadowOf(p).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(im, chat.getStringExtra("userId"));

        tap(p.findViewById(R.id.tiv_voice));
        // Before IM login the voice button only shows a "not connected to server" toast.
        assertEquals("未连接到服务器", lastToast());
        // peek does not consume, it only checks that nothing was launched.
        assertFalse(shadowOf(p).peekNextStartedActivity() != null);

        // The callbacks are empty because the test polls isConnected instead of reacting to them.
        EMClient.getInstance().login(currentUser().getImUserName(), currentUser().getImUserPassword(), new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        waitFor(() -> EMClient.getInstance().isConnected());
        tap(p.findViewById(R.id.tiv_voice));
        Intent call = shadowOf(p).getNextStartedActivity();
        assertEquals(VoiceCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(im, call.getStringExtra("username"));
        // The getter defaults to true, so a missing extra fails too; the call must be marked
        // outgoing.
        assertFalse(call.getBooleanExtra("isComingCall", true));

        tap(p.findViewById(R.id.rel_add_friend));
        // Awaited rather than asserted at once, because the "request sent" toast appears only
        // after the request completes.
        waitFor(() -> "发送请求成功,等待对方验证".equals(lastToast()));
    }

    /** 加入车队 on the profile: picking my fleet adds his vehicle to it as the fleet screen opens. */
    @Test
    public void profileJoinFleetAddsHisVehicle() {
        Store.User u = loggedInUser();
        // A virtual fleet (type 1) with no vehicles yet.
        Store.Fleet f = fleet(u, "五号车队", 1);
        QueryGoodsActivity p = profile(DRIVER1);
        tap(p.findViewById(R.id.tv_tile_next));
        FleetMineActivity mine = start(FleetMineActivity.class, waitForStarted(p));
        View out = mine.findViewById(R.id.outRecycleView);
        // Type-1 fleets are listed in the outer list.
        waitFor(() -> texts(out).contains("五号车队"));
        rowOf(withText(out, "五号车队"), (RecyclerView) out).performClick();
        FleetNameActivity team = start(FleetNameActivity.class, waitForStarted(mine));
        View list = ((PullToRefreshRecyclerView) team.findViewById(R.id.recl_fleet_name_list)).getRefreshableView();
        waitFor(() -> texts(list).contains("王建国"));
        // Checked only after he appears on the fleet screen; the store's vehicle list must then
        // hold exactly his vehicle.
        assertEquals(List.of(vehicleOf(DRIVER1)), f.vehicleIds);
    }
}
