/*
 * Robolectric tests for the user's fleet screens: own (type 0) and virtual (type 1) fleet lists,
 * adding, renaming and deleting a fleet, and a fleet's drivers. They also cover searching for and
 * removing drivers, inviting phone-book contacts and the add-fleet checks. Tests seed fleets in
 * the backend store, drive the screens by passing each launched intent to the next start, and then
 * check both the visible texts and the store objects. fleetsOf counts the user's fleets straight
 * from the store under its lock.
 */
package com.example.tianheng.tianheng.shenxing.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.shenxing.mine.WriteMessageActivity;
import com.example.tianheng.tianheng.view.PullToRefreshRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

/** The user's fleets and their drivers. */
public class FleetJobsTest extends FleetTestSupport {

    /**
     * Own fleets are listed in the inner RecyclerView, virtual ones in outRecycleView.
     */
    private static View inner(Activity a) {
        return a.findViewById(R.id.innerRecycleView);
    }

    private static View drivers(FleetNameActivity a) {
        return ((PullToRefreshRecyclerView) a.findViewById(R.id.recl_fleet_name_list)).getRefreshableView();
    }

    /**
     * Waits until the fleet shows in either list, then picks the list by type: 0 means inner, any
     * other value means outer. Clicks its row and starts the fleet screen with the intent that
     * click launched.
     */
    private static FleetNameActivity openFleet(Store.Fleet f) {
        FleetMineActivity mine = start(FleetMineActivity.class, new Intent());
        waitFor(() -> texts(inner(mine)).contains(f.fleetname) || texts(mine.findViewById(R.id.outRecycleView)).contains(f.fleetname));
        View list = f.fleetType == 0 ? inner(mine) : mine.findViewById(R.id.outRecycleView);
        rowOf(withText(list, f.fleetname), (RecyclerView) list).performClick();
        return start(FleetNameActivity.class, waitForStarted(mine));
    }

    @Test
    public void myFleetsListUnderOwnAndVirtual() {
        Store.User u = loggedInUser();
        fleet(u, "自有一队", 0);
        fleet(u, "外协一队", 1);
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.lin_fleet_more);
        FleetMineActivity mine = start(FleetMineActivity.class, waitForStarted(main));
        waitFor(() -> texts(inner(mine)).contains("自有一队"));
        // A virtual fleet must not leak into the own list.
        assertFalse(texts(inner(mine)).contains("外协一队"));
        assertTrue(texts(mine.findViewById(R.id.outRecycleView)).contains("外协一队"));
    }

    @Test
    public void addedFleetListsUnderOwn() {
        Store.User u = loggedInUser();
        FleetMineActivity mine = start(FleetMineActivity.class, new Intent());
        settle();
        click(mine, R.id.tv_add_fleet);
        AddFleetActivity add = start(AddFleetActivity.class, waitForStarted(mine));
        ((EditText) add.findViewById(R.id.et_name_fleet)).setText("长途车队");
        click(add, R.id.tv_type_fleet);
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.recl_way_dialog);
        // The types list must fully show at least three items (positions 0 to 2) rather than being
        // clipped.
        assertTrue("both fleet types show", ((LinearLayoutManager) types.getLayoutManager()).findLastCompletelyVisibleItemPosition() >= 2);
        // Confirms the dialog's preselected type without tapping a row; the check below expects
        // the fleet under own.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_way_confirm).performClick();
        tap(add.findViewById(R.id.tv_save_fleet));
        waitFor(add::isFinishing);
        assertEquals("添加成功", lastToast());
        waitFor(() -> texts(inner(mine)).contains("长途车队"));
        // The save must have created exactly one fleet for this user.
        assertEquals(1, fleetsOf(u));
    }

    @Test
    public void renameThenDeleteAFleet() {
        Store.User u = loggedInUser();
        Store.Fleet f = fleet(u, "短途车队", 0);
        FleetMineActivity mine = start(FleetMineActivity.class, new Intent());
        waitFor(() -> texts(inner(mine)).contains("短途车队"));
        // A long press opens a menu dialog whose "编辑" entry starts the text editor.
        rowOf(withText(inner(mine), "短途车队"), (RecyclerView) inner(mine)).performLongClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "编辑").performClick();
        Intent edit = waitForStarted(mine);
        WriteMessageActivity writer = start(WriteMessageActivity.class, edit);
        ((EditText) writer.findViewById(R.id.postvoucher)).setText("城配车队");
        click(writer, R.id.save);
        // Robolectric does not deliver activity results by itself. Without handing the editor's
        // result back for the edit intent, the new name never reaches the list.
        shadowOf(mine).receiveResult(edit, shadowOf(writer).getResultCode(), shadowOf(writer).getResultIntent());
        waitFor(() -> texts(inner(mine)).contains("城配车队"));
        // The rename is also written to the store's fleet object.
        assertEquals("城配车队", f.fleetname);

        rowOf(withText(inner(mine), "城配车队"), (RecyclerView) inner(mine)).performLongClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        // "删除" in the same menu deletes the fleet.
        withText(menu.getWindow().getDecorView(), "删除").performClick();
        waitFor(() -> !texts(inner(mine)).contains("城配车队"));
        assertEquals(0, fleetsOf(u));
    }

    @Test
    public void fleetRowListsItsDrivers() {
        Store.User u = loggedInUser();
        FleetNameActivity team = openFleet(fleet(u, "一号车队", 0, vehicleOf(DRIVER1)));
        waitFor(() -> texts(drivers(team)).contains("王建国"));
        // Only the first driver's vehicle is in this fleet, so the second driver must not be
        // listed.
        assertFalse(texts(drivers(team)).contains("李志强"));
    }

    @Test
    public void searchedDriverAddedShowsInTheFleet() {
        Store.User u = loggedInUser();
        Store.Fleet f = fleet(u, "二号车队", 0);
        FleetNameActivity team = openFleet(f);
        settle();
        click(team, R.id.tv_add_driver);
        SearchAddDriverActivity search = start(SearchAddDriverActivity.class, waitForStarted(team));
        View list = ((PullToRefreshRecyclerView) search.findViewById(R.id.pull_to_search_driver)).getRefreshableView();
        waitFor(() -> texts(list).contains("王建国")); // the unfiltered first page is in before the user types
        ((EditText) search.findViewById(R.id.et_search_driver)).setText("李志强");
        // Requiring the first driver to be gone shows the typed filter replaced the first page
        // rather than adding to it.
        waitFor(() -> texts(list).contains("李志强") && !texts(list).contains("王建国"));
        rowOf(withText(list, "李志强"), (RecyclerView) list).findViewById(R.id.tv_add_driver).performClick();
        waitFor(() -> "添加成功".equals(lastToast()));
        // A driver just added drops out of the search results.
        assertFalse(texts(list).contains("李志强"));
        assertTrue(f.vehicleIds.contains(vehicleOf(DRIVER2)));
        // Back on the fleet screen, the list must reload to show the new driver.
        search.onBackPressed();
        waitFor(() -> texts(drivers(team)).contains("李志强"));
    }

    @Test
    public void removedDriverLeavesTheFleet() {
        Store.User u = loggedInUser();
        Store.Fleet f = fleet(u, "三号车队", 0, vehicleOf(DRIVER1), vehicleOf(DRIVER2));
        FleetNameActivity team = openFleet(f);
        waitFor(() -> texts(drivers(team)).contains("李志强"));
        click(team, R.id.tv_tile_next);
        View row = rowOf(withText(drivers(team), "李志强"), (RecyclerView) drivers(team));
        row.findViewById(R.id.tv_remove_driver).performClick();
        waitFor(() -> !texts(drivers(team)).contains("李志强"));
        assertEquals("移除成功", lastToast());
        assertTrue(texts(drivers(team)).contains("王建国"));
        // Only the removed driver's vehicle left the fleet.
        assertEquals(1, f.vehicleIds.size());
    }

    @Test
    public void phoneBookContactsAreInvitedToTheFleet() {
        Store.User u = loggedInUser();
        Store.Fleet f = fleet(u, "四号车队", 0);
        // The numbers carry spaces and dashes; invitations are stored under digits only, e.g. "138
        // 0013 8000" becomes "13800138000".
        phoneBook(new String[]{"张师傅", "138 0013 8000"}, new String[]{"刘师傅", "139-0013-9000"});
        // Granted before the screen starts so the contacts can be read.
        grantPermissions(Manifest.permission.READ_CONTACTS);
        SearchAddDriverActivity search = start(SearchAddDriverActivity.class,
                new Intent().putExtra("fleetId", String.valueOf(f.fleetId)));
        settle();
        click(search, R.id.tv_tile_next);
        Intent book = waitForStarted(search);
        QueryAddressBookActivity contacts = start(QueryAddressBookActivity.class, book);
        View list = contacts.findViewById(R.id.recyclerview);
        tap(contacts.findViewById(R.id.tv_send));
        // Sending with nothing selected only asks for a contact to be chosen.
        assertEquals("请选择联系人", lastToast());
        tap(rowOf(withText(list, "张师傅"), (RecyclerView) list));
        tap(contacts.findViewById(R.id.tv_send));
        waitFor(contacts::isFinishing);
        assertEquals("已邀请1位联系人", lastToast());
        assertEquals("张师傅", f.invited.get("13800138000"));
        // Only the selected contact is invited; the other is left out.
        assertEquals(1, f.invited.size());
    }

    @Test
    public void addFleetRefusesMissingInputAndATakenName() {
        Store.User u = loggedInUser();
        fleet(u, "长途车队", 1);
        AddFleetActivity add = start(AddFleetActivity.class, new Intent());
        // The checks run in order: the empty name first, then the missing type, then the name
        // clash.
        tap(add.findViewById(R.id.tv_save_fleet));
        assertEquals("请输入车队名称", lastToast());
        ((EditText) add.findViewById(R.id.et_name_fleet)).setText("长途车队");
        tap(add.findViewById(R.id.tv_save_fleet));
        assertEquals("请选择车队类型", lastToast());
        tap(add.findViewById(R.id.tv_type_fleet));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_way_confirm).performClick();
        tap(add.findViewById(R.id.tv_save_fleet));
        // The clash is reported only after the save request returns, so the toast is awaited.
        waitFor(() -> "车队名称已存在".equals(lastToast()));
        assertFalse(add.isFinishing());
        // The refused save leaves the screen open and adds no fleet.
        assertEquals(1, fleetsOf(u));
    }

    /**
     * Counts the store's fleets owned by the user's idcardseqno. It holds the store's lock while
     * iterating so the backend cannot change the map mid-count.
     */
    private static int fleetsOf(Store.User u) {
        synchronized (backend.store()) {
            int n = 0;
            for (Store.Fleet f : backend.store().fleets.values()) if (f.ownerId == u.idcardseqno) n++;
            return n;
        }
    }
}
