/*
 * Staff management tests for a shipper's company, run against the backend store. companyCreator
 * seeds a company created by the logged-in user with three staff, the creator and two others. It
 * also records the company id in the company field, which stored uses to look staff up after the
 * UI acts. row finds a RecyclerView child by its visible text, and drag sends a touch gesture to
 * the role picker. The tests cover the list count and views, deletion, a role change, ignoring a
 * confirm made before the role list loads, and adding phone-book contacts with an SMS invite to
 * those not registered.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.shenxing.home.RoleDialogActivity;
import com.example.tianheng.tianheng.shenxing.home.StaffManageActivity;
import com.example.tianheng.tianheng.shenxing.home.fragment.addPersonActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

public class StaffJobsTest extends MineTestSupport {

    /** A logged-in shipper who created a company, with two more staff in it. */
    private Store.User companyCreator() {
        // The device is marked SMS-capable, and contacts and SMS permissions are granted, so the
        // add-staff flow can read contacts and send invites.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setDeviceSmsCapable(true);
        grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.SEND_SMS);
        Store.User u = loggedInUser();
        Store s = backend.store();
        // Seeding runs under the store lock, so the company and its staff appear together.
        synchronized (s) {
            Store.Company c = new Store.Company();
            c.companyname = "天衡物流";
            c.companyId = s.next("company");
            c.creatorId = u.idcardseqno;
            s.companies.put(c.companyId, c);
            u.companyid = c.companyId;
            // Saved for stored, which only looks at this company's staff.
            company = c.companyId;
            // The creator is listed as staff too, so the company starts with 3 members.
            staff(c.companyId, "赵总", u.useraccount, 9);
            staff(c.companyId, "李四", newPhone(), 1);
            staff(c.companyId, "王五", newPhone(), 2);
        }
        return u;
    }

    /**
     * Ids come from the store's "staff" sequence, and the only caller holds the store lock.
     */
    private static Store.Staff staff(int company, String name, String phone, int role) {
        Store.Staff st = new Store.Staff();
        st.id = backend.store().next("staff");
        st.companyId = company;
        st.name = name;
        st.telPhone = phone;
        st.roleId = role;
        backend.store().staff.put(st.id, st);
        return st;
    }

    private static StaffManageActivity openStaff() {
        StaffManageActivity a = start(StaffManageActivity.class, new Intent());
        // The count line ending with the staff suffix marks the list as loaded.
        waitFor(() -> text(a, R.id.tv_send).endsWith("位员工"));
        return a;
    }

    /** The list row showing the name (after the next frame has laid the list out). */
    private static View row(Activity a, String name) {
        // Advances the main looper 50 ms so the RecyclerView lays out its children, because only
        // laid-out children are searched.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        RecyclerView list = a.findViewById(R.id.recyclerview);
        for (int i = 0; i < list.getChildCount(); i++) {
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
            // Returns the whole row rather than the matching text view, so callers can reach its
            // buttons.
            if (!found.isEmpty()) return list.getChildAt(i);
        }
        // The message reports children, height, item count and visibility, to tell an unlaid list
        // from a missing entry.
        throw new AssertionError("no row " + name + " children=" + list.getChildCount() + " h=" + list.getHeight() + " items=" + list.getAdapter().getItemCount() + " shown=" + list.isShown());
    }

    private int company;

    private Store.Staff stored(String name) {
        // Matches by company and name, and returns null once the member is deleted.
        for (Store.Staff st : backend.store().staff.values()) if (st.companyId == company && st.name.equals(name)) return st;
        return null;
    }

    @Test
    public void staffAreListedByLetter() {
        companyCreator();
        StaffManageActivity a = openStaff();
        // 3 is the creator plus the two seeded staff.
        assertEquals("3位员工", text(a, R.id.tv_send));
        RecyclerView list = a.findViewById(R.id.recyclerview);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.GONE, a.findViewById(R.id.noMessLinear).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rel_add).getVisibility());
    }

    @Test
    public void staffOfNoCompanyShowTheEmptyView() {
        grantPermissions(Manifest.permission.READ_CONTACTS);
        loggedInUser();
        StaffManageActivity a = start(StaffManageActivity.class, new Intent());
        waitFor(() -> "暂无员工".equals(text(a, R.id.tv_send)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.noMessLinear).getVisibility());
    }

    @Test
    public void staffIsDeletedAndRoleChanged() {
        companyCreator();
        StaffManageActivity a = openStaff();
        row(a, "李四").findViewById(R.id.tv_delete).performClick();
        waitFor(() -> "2位员工".equals(text(a, R.id.tv_send)));
        // Deleting drops the count from 3 to 2 and removes the member from the store.
        assertEquals(null, stored("李四"));

        row(a, "王五").findViewById(R.id.tv_set).performClick();
        Intent toRoles = shadowOf(a).getNextStartedActivity();
        RoleDialogActivity roles = start(RoleDialogActivity.class, toRoles);
        View picker = roles.findViewById(R.id.pickerScrollview);
        settle();
        // Drags up by 0.7 of a fifth of the picker's height; a 500 px picker gives -70 px. The
        // test then waits for the stored roleId to become 4.
        drag(picker, -picker.getHeight() / 5f * 0.7f);
        click(roles, R.id.tv_way_confirm);
        // The role result is passed to the staff screen, which then sends the change to the store.
        shadowOf(a).receiveResult(toRoles, Activity.RESULT_OK, shadowOf(roles).getResultIntent());
        waitFor(() -> stored("王五").roleId == 4);
    }

    @Test
    public void roleConfirmedBeforeTheListArrivesIsIgnored() {
        companyCreator();
        RoleDialogActivity roles;
        synchronized (backend.store()) { // the role list is slow to come
            roles = start(RoleDialogActivity.class, new Intent());
            click(roles, R.id.tv_way_confirm);
        }
        // Confirming while no role list has arrived must leave the role screen open.
        assertTrue(!roles.isFinishing());
    }

    @Test
    public void contactsAreAddedAsStaffAndTheUnregisteredInvited() {
        Store.User u = companyCreator();
        String registered = newPhone();
        // Only the first of the two contacts has an account.
        createUser(registered, 1);
        String unregistered = newPhone();
        // Each array is a contact name and phone number put into the device phone book.
        phoneBook(new String[]{"钱七", registered}, new String[]{"孙八", unregistered});
        StaffManageActivity a = openStaff();
        click(a, R.id.rel_add);
        Intent toAdd = shadowOf(a).getNextStartedActivity();
        addPersonActivity add = start(addPersonActivity.class, toAdd);
        RecyclerView list = add.findViewById(R.id.recyclerview);
        // Both contacts must be listed before they are tapped.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        row(add, "钱七").performClick();
        row(add, "孙八").performClick();
        click(add, R.id.tv_send);
        waitFor(add::isFinishing);
        // Both contacts become staff, whether registered or not.
        assertEquals("已添加2名员工", lastToast());
        assertTrue(stored("钱七") != null && stored("孙八") != null);
        // Only the last SMS is checked, and it went to the unregistered number.
        assertEquals(unregistered, shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("您的同事邀请您加入货主端,下载注册后即可一起发货、跟踪运单。", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
        shadowOf(a).receiveResult(toAdd, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        // The add result makes the list reload: 3 seeded plus 2 added gives 5.
        waitFor(() -> "5位员工".equals(text(a, R.id.tv_send)));
    }

    /** Drags the picker wheel by dy pixels (up brings the next entry to the middle). */
    private static void drag(View v, float dy) {
        // All three events share one down time, as a single gesture requires.
        long t = SystemClock.uptimeMillis();
        // The gesture starts from the view's centre.
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Move and up are 50 ms apart, both at the shifted y; a negative dy moves the finger up.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
