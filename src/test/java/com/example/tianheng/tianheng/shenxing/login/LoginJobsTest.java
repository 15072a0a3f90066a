/*
 * Robolectric tests of the login flows: password and SMS-code login, refused logins, the agreement
 * pages, WeChat and QQ login, password reset, the hidden server switch and logout on an expired
 * session. Each test creates users in the backend store and reads back the SMS codes the backend
 * recorded. Afterwards it checks currentUser() and the last toast. Each following screen is
 * launched from the intent the previous one started, so it sees the extras the app itself passes.
 */
package com.example.tianheng.tianheng.shenxing.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.AppTestSupport;
import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.shenxing.home.LaunchActivity;
import com.example.tianheng.tianheng.shenxing.home.MainActivity;
import com.example.tianheng.tianheng.shenxing.mine.AgreementActivity;
import com.example.tianheng.tianheng.shenxing.mine.BindPhoneActivity;
import com.example.tianheng.tianheng.shenxing.mine.MineAuthActivity;
import com.example.tianheng.tianheng.shenxing.register.RegisterActivity;
import com.example.tianheng.tianheng.util.EventBean;
import com.example.tianheng.tianheng.util.EventBusUtil;
import com.example.tianheng.tianheng.util.MD5;
import com.example.tianheng.tianheng.util.SpUtil;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

public class LoginJobsTest extends AppTestSupport {

    /**
     * The permissions listed in ApiConfig.requiredPermissions are granted before the activity is
     * built, so the login screen is created with them already held.
     */
    private LoginActivity openLogin() {
        grantPermissions(ApiConfig.requiredPermissions);
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Sets the text directly on the EditText, without key events.
     */
    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void passwordLoginStoresTheProfileAndOpensMain() {
        String phone = newPhone();
        createUser(phone, 2);
        // A successful password login also stores the phone in the SP_phone preferences under the
        // key phone.
        Intent next = loginThroughUi(phone, PASSWORD);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(phone, currentUser().getUseraccount());
        assertEquals("登录成功", lastToast());
        assertEquals(phone, RuntimeEnvironment.getApplication().getSharedPreferences("SP_phone", 0).getString("phone", ""));
    }

    @Test
    public void agreementLinksOfLoginAndRegisterShowTheServersAgreement() {
        LoginActivity login = openLogin();
        // fastLogin switches to the SMS-code form, and the agreement link is tapped from there.
        tap(login.findViewById(R.id.fastLogin));
        tap(login.findViewById(R.id.agreementLinear));
        Intent agreement = waitForStarted(login);
        assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());
        WebView text = start(AgreementActivity.class, agreement).findViewById(R.id.agreementTv);
        // The agreement text comes from the server and is loaded into the WebView with a base URL.
        // The test waits for that load, then checks for 货主注册协议.
        waitFor(() -> shadowOf(text).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(text).getLastLoadDataWithBaseURL().data.contains("货主注册协议"));
        // The register screen opened from login links to the same AgreementActivity.
        tap(login.findViewById(R.id.register));
        RegisterActivity register = start(RegisterActivity.class, waitForStarted(login));
        tap(register.findViewById(R.id.tv_Agreement));
        assertEquals(AgreementActivity.class.getName(), waitForStarted(register).getComponent().getClassName());
    }

    @Test
    public void refusedLoginsShowTheReasonAndHideTheSpinner() {
        String phone = newPhone();
        createUser(phone, 2);
        LoginActivity login = openLogin();
        // An empty phone is refused at once with a toast, so no waiting is needed here.
        tap(login.findViewById(R.id.login));
        assertEquals("手机号不能为空", lastToast());

        type(login, R.id.phoneNumber, phone);
        type(login, R.id.phonePassword, "wrong999");
        // The spinner is checked right after the click, while the request is still outstanding.
        // After the 密码错误 toast it must be hidden, nothing started and no user stored.
        login.findViewById(R.id.login).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> "密码错误".equals(lastToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(currentUser());
    }

    @Test
    public void smsCodeLoginOpensMain() {
        String phone = newPhone();
        createUser(phone, 2);
        LoginActivity login = openLogin();
        tap(login.findViewById(R.id.fastLogin));
        assertTrue(login.findViewById(R.id.codeLinear).isShown());
        type(login, R.id.phoneNumber, phone);
        tap(login.findViewById(R.id.getCode));
        // The getCode button counting down to 秒后重发 shows the code was sent. The code is then read
        // back from the backend's record for that phone.
        waitFor(() -> ((TextView) login.findViewById(R.id.getCode)).getText().toString().endsWith("秒后重发"));
        type(login, R.id.phoneCode, backend.lastSmsCode(phone));
        tap(login.findViewById(R.id.login));
        Intent next = waitForStarted(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(phone, currentUser().getUseraccount());
    }

    @Test
    public void weChatAndQqLoginStopWhereTheirAppIsMissing() {
        LoginActivity login = openLogin();
        tap(login.findViewById(R.id.wChat));
        waitFor(() -> "检测到您的手机尚未安装微信,请先安装微信!".equals(lastToast()));
        // the WeChat secret from /parameters is kept for WXEntryActivity
        assertEquals(backend.store().param("wechat_app_secret_consignor"), SpUtil.getString(login, "appConstant"));

        // The QQ check answers at once, and neither button starts an activity.
        tap(login.findViewById(R.id.QQ));
        assertEquals("检测到您的手机尚未安装QQ,请先安装QQ!", lastToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void thirdPartyAccountBindsAPhoneAndGoesOnToAuthentication() {
        LoginActivity login = openLogin();
        // WeChat's answer, as wxapi.WXEntryActivity hands it on: {accessToken, openId, nickname, headimgurl, sex}
        EventBusUtil.postEvent(new EventBean<>(1142, new String[]{"wx-token", "wx-open-" + newPhone(), "微信用户", "", "1"}));
        // Event code 1142 carries the WeChat identity. The new account is sent to
        // BindPhoneActivity, and its idcardseqno is kept to check later that this same account is
        // the one updated.
        Intent bind = waitForStarted(login);
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        long seq = currentUser().getIdcardseqno();

        BindPhoneActivity screen = start(BindPhoneActivity.class, bind);
        assertEquals("绑定手机号", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        String phone = newPhone();
        type(screen, R.id.phoneEt, phone);
        tap(screen.findViewById(R.id.getCode));
        waitFor(() -> backend.lastSmsCode(phone) != null);
        type(screen, R.id.codeEt, backend.lastSmsCode(phone));
        tap(screen.findViewById(R.id.sure));
        Intent next = waitForStarted(screen);
        // Binding opens MineAuthActivity. The stored user under seq then has the bound phone as
        // its account, so the phone was attached to the existing account.
        assertEquals(MineAuthActivity.class.getName(), next.getComponent().getClassName());
        waitFor(() -> phone.equals(currentUser().getUseraccount()));
        assertEquals(seq, currentUser().getIdcardseqno());
        assertEquals(phone, backend.store().users.get(seq).useraccount);
    }

    @Test
    public void forgottenPasswordIsReset() {
        String phone = newPhone();
        Store.User u = createUser(phone, 2);
        LoginActivity login = openLogin();
        tap(login.findViewById(R.id.forgetpassword));
        Intent intent = waitForStarted(login);
        ForgetActivity forget = start(ForgetActivity.class, intent);
        type(forget, R.id.et_phone_forget, phone);
        tap(forget.findViewById(R.id.rel_code_forget));
        waitFor(() -> backend.lastSmsCode(phone) != null);
        type(forget, R.id.et_code_forget, backend.lastSmsCode(phone));
        type(forget, R.id.et_password_forget, "new1234");
        // The new password is submitted with the SMS code read back from the backend. The store
        // then keeps it as the lowercase MD5 hex of the typed text.
        tap(forget.findViewById(R.id.tv_complete_forget));
        waitFor(forget::isFinishing);
        assertEquals("密码重置成功,请重新登录", lastToast());
        assertEquals(MD5.MD5Encode("new1234").toLowerCase(), u.password);
    }

    @Test
    public void fiveQuickTapsOnTheTitleSwitchTheServer() {
        String testHost = backend.rootUrl().replace("127.0.0.1", "localhost"); // the same machine by another name
        // ApiConfig.testHost is static and shared by every test, so its old value is restored in
        // finally even when an assertion fails.
        String saved = ApiConfig.testHost;
        ApiConfig.testHost = testHost;
        try {
            LoginActivity login = openLogin();
            // Two seconds of scheduled main-thread work run before the taps.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // The first child of the content root's first view is the title. Four taps open no
            // dialog; the fifth one does.
            ViewGroup form = (ViewGroup) ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
            for (int i = 0; i < 4; i++) {
                form.getChildAt(0).performClick();
            }
            assertNull(ShadowDialog.getLatestDialog());
            form.getChildAt(0).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull(dialog);
            tap(dialog.findViewById(R.id.lin_album_dialog)); // 测试环境
            // Choosing the test environment sets baseUrl to the test host plus /sx/api; the login
            // below shows that requests still reach the backend under that host name.
            assertEquals(testHost + "/sx/api", ApiConfig.baseUrl);

            // later requests go to the chosen host
            String phone = newPhone();
            createUser(phone, 2);
            type(login, R.id.phoneNumber, phone);
            type(login, R.id.phonePassword, PASSWORD);
            tap(login.findViewById(R.id.login));
            waitFor(() -> currentUser() != null);
        } finally {
            ApiConfig.testHost = saved;
        }
    }

    @Test
    public void anExpiredSessionLogsOutToTheLoginScreen() {
        Robolectric.buildActivity(LaunchActivity.class).setup(); // the app is opened as from the launcher
        Store.User u = loggedInUser();
        synchronized (backend.store()) {
            backend.store().signIn(u); // the account signed in on another phone: this session's token is stale
        }
        // a signed-in request: changing the bound phone (mine › account) checks the old number first
        BindPhoneActivity screen = start(BindPhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class).putExtra("phone", u.useraccount));
        type(screen, R.id.codeEt, "123456");
        // screens started before (the guide, the main screen) are not what this step opens
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        // With the stale token, the reply clears the current user, shows 请重新登陆 and starts
        // LoginActivity from the application.
        tap(screen.findViewById(R.id.sure));
        waitFor(() -> currentUser() == null);
        waitFor(() -> ShadowToast.showedToast("请重新登陆"));
        // the login screen is started on the request's thread, after the toast is posted
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The clear-task flag means the earlier screens are dropped, not left under the login
        // screen.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
