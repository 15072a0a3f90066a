/*
 * Robolectric tests of the shipper authentication screen: identity submission, the liveness
 * capture path and company submission. Each test creates a user, logs in and reaches
 * MineAuthActivity from the profile screen. Photos are fed in by answering the picker's request
 * with a result. Outcomes are checked on the backend store's record for the logged-in phone.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.example.tianheng.tianheng.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import backend.Store;

public class AuthJobsTest extends MineTestSupport {

    /** A registered, not yet authenticated shipper on the auth screen, opened from the profile. */
    private MineAuthActivity openAuth() {
        String phone = newPhone();
        createUser(phone, 1);
        loginThroughUi(phone, PASSWORD);
        PersonalActivity personal = start(PersonalActivity.class, new Intent());
        click(personal, R.id.personLinear);
        // The auth screen is launched from the intent personLinear started, and settle() lets its
        // first loads finish before any tap.
        MineAuthActivity auth = start(MineAuthActivity.class, shadowOf(personal).getNextStartedActivity());
        settle();
        return auth;
    }

    /** Taps a photo view, then picks one photo in the selector that opens. */
    private void pickPhoto(Activity host, int photoView, String toast) throws Exception {
        // The toast record is cleared first, so waiting for 上传成功 cannot be met by the same toast
        // left over from the previous photo.
        ShadowToast.reset();
        host.findViewById(photoView).performClick();
        Intent picker = shadowOf(host).getNextStartedActivity();
        // The photo view starts a picker, which the test answers with RESULT_OK and a one-entry
        // select_result list.
        shadowOf(host).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", photos(1)));
        waitFor(() -> toast.equals(lastToast()));
    }

    private static Store.User user() {
        // The store record is looked up by the logged-in phone, with 2 as the second argument.
        return backend.store().byPhone(currentUser().getUseraccount(), 2);
    }

    private static boolean stored(String url) {
        // Checks that the backend holds a file named by the URL's last path segment, meaning the
        // upload reached the store.
        return backend.store().files.containsKey(url.substring(url.lastIndexOf('/') + 1));
    }

    @Test
    public void identityIsSubmittedAndTheCompanyTabOpens() throws Exception {
        MineAuthActivity auth = openAuth();
        pickPhoto(auth, R.id.image_idCode_positive, "上传成功");
        pickPhoto(auth, R.id.image_idCode_side, "上传成功");
        type(auth, R.id.tv_name, "张三");
        type(auth, R.id.tv_idCard, "11010519491231002X");
        // After the identity commit the screen selects the company tab. The store then holds the
        // typed name and ID number, both stored photos and state 2.
        click(auth, R.id.tv_real_name_commit);
        waitFor(() -> auth.findViewById(R.id.tv_company_info).isSelected());
        Store.User u = user();
        assertEquals("张三", u.consignorname);
        assertEquals("11010519491231002X", u.id);
        assertTrue(stored(u.idcardfronturl));
        assertTrue(stored(u.idcardbackurl));
        assertEquals(2, u.state);
    }

    @Test
    public void livenessStopsAtTheRefusedLicence() {
        MineAuthActivity auth = openAuth();
        click(auth, R.id.image_portrait);
        Intent toFace = shadowOf(auth).getNextStartedActivity();
        assertEquals(FaceLivenessExpActivity.class.getName(), toFace.getComponent().getClassName());
        // The liveness screen is built from the intent the auth screen handed over. Its dialog
        // reads 采集超时, and OK finishes the face screen, leaves faceurl empty and keeps the auth
        // screen open.
        FaceLivenessExpActivity face = Robolectric.buildActivity(FaceLivenessExpActivity.class, handedOver(toFace)).setup().get();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("采集超时", text(dialog, R.id.tv_content_dialog));
        clickDialog(R.id.btn_ok);
        settle();
        assertTrue(face.isFinishing());
        assertEquals("", user().faceurl);
        assertFalse(auth.isFinishing());
    }

    @Test
    public void companyIsSubmitted() throws Exception {
        MineAuthActivity auth = openAuth();
        click(auth, R.id.tv_company_info);
        settle();
        pickPhoto(auth, R.id.image_license, "上传成功");
        type(auth, R.id.et_car_code, "天衡物流");
        click(auth, R.id.rel_company_address);
        // Confirming the address dialog fills tv_company_address, and the store must receive that
        // text unchanged.
        clickInDialog("确定");
        click(auth, R.id.rel_address_detail);
        Intent toWrite = shadowOf(auth).getNextStartedActivity();
        WriteMessageActivity write = start(WriteMessageActivity.class, toWrite);
        type(write, R.id.postvoucher, "建邺路1号");
        click(write, R.id.save);
        // The detail address returns by passing WriteMessageActivity's result intent back to the
        // auth screen as the answer to its request.
        shadowOf(auth).receiveResult(toWrite, Activity.RESULT_OK, shadowOf(write).getResultIntent());
        type(auth, R.id.et_company_mobile, "02588886666");
        type(auth, R.id.tv_businesslicense_code, "91320105MA1XXXXX0Q");
        pickPhoto(auth, R.id.image_road, "上传成功");
        click(auth, R.id.tv_company_info_commit);
        // Committing the company finishes the auth screen. Every typed field and both uploaded
        // images then sit on the user's companyInformation.
        waitFor(auth::isFinishing);
        Store.Company c = user().companyInformation;
        assertEquals("天衡物流", c.companyname);
        assertEquals(text(auth, R.id.tv_company_address), c.comanyaadress);
        assertEquals("江苏-南京-建邺", c.comanyaadress);
        assertEquals("建邺路1号", c.detailedaddress);
        assertEquals("02588886666", c.companytel);
        assertTrue(stored(c.businesslicenseurl));
        assertTrue(stored(c.roadpermiturl));
    }

    private static String text(Dialog d, int id) {
        return ((android.widget.TextView) d.findViewById(id)).getText().toString();
    }

}
