/*
 * Drives the wallet screens end to end against the in-process backend store: the balance and
 * income chart, the ledger with its time filter and waybill link, WeChat recharge, withdrawal to a
 * bank card, and setting the pay password. Each test logs a user in through the support class. It
 * seeds the store with `book` entries, cards or orders, starts one activity, and follows each
 * screen the app launches with `next`. Screen data arrives asynchronously, so text checks poll
 * with `waitFor` instead of reading once. Changes made directly to the store happen inside
 * `synchronized (backend.store())`, the same monitor that `paymentOf` takes.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.shenxing.home.TransDetailsActivity;
import com.example.tianheng.tianheng.util.MD5;
import com.example.tianheng.tianheng.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.Store;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.view.ColumnChartView;

/**
 * Inherits `loggedInUser`, `book`, `carriedOrder`, `start`, `next`, `click`, `waitFor`,
 * `lastToast` and the shared `backend` from its support classes.
 */
public class WalletJobsTest extends MineJobsSupport {

    /** Balance, deposit and today's income column. */
    @Test
    public void walletShowsBalanceDepositAndTrend() {
        Store.User u = loggedInUser();
        // The 500 entry is what the balance and today's chart column must show. The 80 entry,
        // booked with different arguments, is what `tv_performance` must show.
        book(u, 0, "0", 500, null);
        book(u, 1, "2", 80, null);
        WalletActivity wallet = start(WalletActivity.class, new Intent());
        TextView balance = wallet.findViewById(R.id.banlance);
        // The balance loads after the activity starts, so a single read could still see the
        // layout's initial text. The amount is rendered as a float, so 500 reads "500.0".
        waitFor(() -> "500.0".equals(balance.getText().toString()));
        assertEquals("80.0", ((TextView) wallet.findViewById(R.id.tv_performance)).getText().toString());
        ColumnChartView chart = wallet.findViewById(R.id.chart);
        // The day of the month is taken when the test runs. For example, on the 7th the chart must
        // hold 7 columns, and index 6 must hold 500.
        int today = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
        // one column per day of this month so far (the view starts with 4 sample columns), today's income first
        waitFor(() -> {
            List<Column> columns = chart.getColumnChartData().getColumns();
            // Checking the size alone would pass falsely on the 4th, when the view's 4 sample
            // columns match. The value check on the last column rules that out.
            return columns.size() == today && columns.get(today - 1).getValues().get(0).getValue() == 500f;
        });
    }

    /** The ledger lists the entries; an order entry opens its waybill. */
    @Test
    public void ledgerEntryOpensItsWaybill() {
        Store.User u = loggedInUser();
        // This order's id is attached to the 100 entry below, which makes that entry link to a
        // waybill.
        Store.Order o = carriedOrder(u, 2);
        book(u, 0, "0", 300, null);
        book(u, 0, "1", 100, o.orderId);
        book(u, 0, "0", 50, null);
        synchronized (backend.store()) {
            // Moves the last entry (the 50) back 30 days, or 2,592,000,000 ms, so the seven-day
            // filter drops it. The `30L` keeps the product in long, because that value exceeds the
            // int maximum of 2,147,483,647.
            backend.store().entries.get(backend.store().entries.size() - 1).time -= 30L * 24 * 3600 * 1000;
        }
        WalletActivity wallet = start(WalletActivity.class, new Intent());
        click(wallet, R.id.details);
        WalletDetailsActivity details = next(wallet, WalletDetailsActivity.class);
        ListView list = details.findViewById(R.id.listView);
        // Before filtering, all three entries are listed, including the backdated one.
        waitFor(() -> list.getAdapter().getCount() == 3);
        click(details, R.id.choose);
        // The filter menu opens as a popup window. Its child at index 1 is checked by text before
        // it is clicked, so a reordered menu fails here rather than later.
        ViewGroup options = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("七天", ((TextView) options.getChildAt(1)).getText().toString());
        options.getChildAt(1).performClick();
        // After the seven-day filter, 3 entries drop to 2 because the 50 entry is now 30 days old.
        waitFor(() -> list.getAdapter().getCount() == 2);
        // The order entry was booked as 100 but is listed with a minus sign, as money going out.
        assertEquals("-100.0", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.money)).getText().toString());
        // Clicks row 0 using a row view built by the adapter.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        WalletDetailsDetailsActivity entry = next(details, WalletDetailsDetailsActivity.class);
        TextView amount = entry.findViewById(R.id.detailsAmount);
        waitFor(() -> amount.getText().toString().contains("100"));
        // The order entry's detail screen shows the `done` button, which is the way to its
        // waybill.
        assertTrue(entry.findViewById(R.id.done).isShown());
        click(entry, R.id.done);
        Intent waybill = waitForStarted(entry);
        assertEquals(TransDetailsActivity.class.getName(), waybill.getComponent().getClassName());
        // The waybill screen receives the order through the `orderId` extra.
        assertEquals(o.orderId, waybill.getStringExtra("orderId"));
    }

    /** An entry of a kind the ledger does not name still lists, with its amount and no "null". */
    @Test
    public void ledgerListsAnEntryOfAnUnknownKind() {
        Store.User u = loggedInUser();
        // Kind "9" is one the ledger has no name for. The row must still render its amount.
        book(u, 0, "9", 20, null);
        // Opens the ledger directly with a `type` of 0, skipping the wallet screen.
        WalletDetailsActivity details = start(WalletDetailsActivity.class, new Intent().putExtra("type", 0));
        ListView list = details.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("20.0", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.money)).getText().toString());
    }

    /** WeChat pay is billing: back from WeChat the backend answers unpaid, the app shows it and stays. */
    @Test
    public void rechargeStopsUnpaidWithTheMessage() {
        Store.User u = loggedInUser();
        WalletActivity wallet = start(WalletActivity.class, new Intent());
        click(wallet, R.id.reCharge);
        RechargeActivity r = next(wallet, RechargeActivity.class);
        ((EditText) r.findViewById(R.id.moneyText)).setText("100");
        // Alipay is selected first. It only shows a not-available toast and leaves the button
        // enabled.
        click(r, R.id.payAlipayLinear);
        click(r, R.id.recharge);
        assertEquals("开发中,敬请期待!", lastToast());
        assertTrue(r.findViewById(R.id.recharge).isEnabled());

        click(r, R.id.payWexinLinear);
        click(r, R.id.recharge);
        // The wait needs both a recharge payment stored for this user and the button enabled
        // again, so the app's pay request has finished before WeChat's reply arrives.
        waitFor(() -> paymentOf(u) != null && r.findViewById(R.id.recharge).isEnabled());
        // Feeds the pay entry screen a reply with error code -2 rather than 0, so the payment is
        // not completed.
        start(WXPayEntryActivity.class, weChatPayReply(-2));
        // Returning from WeChat makes the app query the backend once about this payment, and then
        // it toasts the unpaid message.
        waitFor(() -> paymentOf(u).queries == 1 && "支付未完成".equals(lastToast()));
        assertFalse(r.isFinishing());
        // Nothing is credited: the stored balance stays at 0.
        assertEquals(0, u.balance, 0.001);
    }

    /**
     * Returns the first recharge payment found for the user, or null until the app has created
     * one; the poll in the recharge test relies on this. The scan runs under the store lock so
     * that the app's writes are not read half done.
     */
    private static Store.Payment paymentOf(Store.User u) {
        synchronized (backend.store()) {
            for (Store.Payment p : backend.store().payments.values()) {
                if (p.userId == u.idcardseqno && "recharge".equals(p.kind)) return p;
            }
            return null;
        }
    }

    /** What WeChat sends back to the app's pay entry screen (built with the SDK's own message channel). */
    static Intent weChatPayReply(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle b = new Bundle();
        // Writes the response fields into the bundle in the SDK's own format, so the entry screen
        // parses them as a real reply.
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        Application app = RuntimeEnvironment.getApplication();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = b;
        // Marks the message as a response sent back to the app.
        args.content = "weixin://sendresp";
        // `send` must return true, meaning it issued the activity start. Robolectric records that
        // start instead of running it.
        assertTrue(MMessageActV2.send(app, args));
        // Returns the recorded intent so the caller can start `WXPayEntryActivity` with it, just
        // as WeChat would.
        return shadowOf(app).getNextStartedActivity();
    }

    /** More than the balance is refused on the screen; a failed check keeps the button; a card and a valid amount go for review. */
    @Test
    public void withdrawRefusesMoreThanBalanceThenSubmits() {
        Store.User u = loggedInUser();
        // A balance of 200 lets 300 exceed it and leaves 50 after withdrawing 150.
        book(u, 0, "0", 200, null);
        synchronized (backend.store()) {
            Store.Card c = new Store.Card();
            // The card id comes from the store's own counter, so it cannot collide with ids the
            // backend hands out.
            c.id = backend.store().next("card");
            c.userId = u.idcardseqno;
            c.type = "招商银行";
            c.num = "6225880112345678";
            c.remark = "储蓄卡";
            backend.store().cards.add(c);
        }
        WalletActivity wallet = start(WalletActivity.class, new Intent());
        waitFor(() -> "200.0".equals(((TextView) wallet.findViewById(R.id.banlance)).getText().toString()));
        click(wallet, R.id.withDraw);
        WithDrawActivity w = next(wallet, WithDrawActivity.class);
        EditText amount = w.findViewById(R.id.withDrawMoney);
        amount.setText("300");
        // The over-balance check runs as the text changes, with no click or network call, so it
        // can be asserted immediately.
        assertEquals("输入金额已超过可提现金额", ((TextView) w.findViewById(R.id.withDrawRest)).getText().toString());
        assertFalse(w.findViewById(R.id.recharge).isEnabled());
        amount.setText("150");
        click(w, R.id.recharge);
        assertEquals("请选择银行卡类型", lastToast());
        // Without a chosen card, the submit is refused by a toast and the button stays usable.
        assertTrue(w.findViewById(R.id.recharge).isEnabled());

        click(w, R.id.withDrawType);
        BankTypeActivity banks = next(w, BankTypeActivity.class);
        ListView list = banks.findViewById(R.id.listView);
        // The card list loads asynchronously, and its adapter can be null until then. It holds
        // just the one card inserted above.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Picking the card writes its number back into the withdrawal screen.
        assertEquals("6225880112345678", ((TextView) w.findViewById(R.id.withDrawAcount)).getText().toString());
        click(w, R.id.recharge);
        // Waits for the success dialog specifically, by requiring its `tiv_evaluate` view and not
        // just any showing dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tiv_evaluate) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("提现成功,正在审核中...", ((TextView) done.findViewById(R.id.tiv_evaluate)).getText().toString());
        done.findViewById(R.id.tiv_confirm_evaluate).performClick();
        assertFalse(done.isShowing());
        assertTrue(w.isFinishing());
        // The store balance drops to 200 − 150 = 50, and the wallet screen refreshes to show it.
        assertEquals(50, u.balance, 0.001);
        waitFor(() -> "50.0".equals(((TextView) wallet.findViewById(R.id.banlance)).getText().toString()));
    }

    /** Set the pay password after an SMS check; the wallet then offers to change it. */
    @Test
    public void setPayPasswordAfterSmsCheck() {
        Store.User u = loggedInUser();
        WalletActivity wallet = start(WalletActivity.class, new Intent());
        click(wallet, R.id.payPassword);
        PayPasswordActivity pay = next(wallet, PayPasswordActivity.class);
        // With no pay password set, the state reads "设置". After one is set, it reads "修改", as
        // checked at the end.
        waitFor(() -> "设置".equals(((TextView) pay.findViewById(R.id.state)).getText().toString()));
        click(pay, R.id.stateLinear);
        SettingPayPasswordActivity sms = next(pay, SettingPayPasswordActivity.class);
        click(sms, R.id.getCode);
        // The SMS code exists only after the backend handles the send request, so the test polls
        // for it.
        waitFor(() -> backend.lastSmsCode(u.useraccount) != null);
        ((EditText) sms.findViewById(R.id.codeEt)).setText(backend.lastSmsCode(u.useraccount));
        click(sms, R.id.sure);
        ResetPayPasswordActivity reset = next(sms, ResetPayPasswordActivity.class);
        ((EditText) reset.findViewById(R.id.payPassword)).setText("135790");
        ((EditText) reset.findViewById(R.id.newPayPassword)).setText("135791");
        click(reset, R.id.sure);
        // Two different passwords are refused with a toast, and the screen stays open.
        assertEquals("两次输入的密码不一致，请重新输入", lastToast());
        ((EditText) reset.findViewById(R.id.newPayPassword)).setText("135790");
        click(reset, R.id.sure);
        waitFor(reset::isFinishing);
        // The stored pay password is the lower-case MD5 hex of what was typed, not the plain text.
        assertEquals(MD5.MD5Encode("135790").toLowerCase(), u.payPwd);

        PayPasswordActivity again = start(PayPasswordActivity.class, new Intent());
        waitFor(() -> "修改".equals(((TextView) again.findViewById(R.id.state)).getText().toString()));
    }
}
