/*
 * Robolectric tests of the bank-card screens: binding a card through the add, write, bank-list and
 * result screens, and the refusal for an account that is not authenticated. Screens are chained
 * through the intents each one starts. Results are handed back by hand with receiveResult, the way
 * the bank list answers the write screen.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.tianheng.tianheng.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

public class BankCardJobsTest extends MineJobsSupport {

    /** No card yet; bind one (bank from the list, 储蓄卡); it lists with its last four digits. */
    @Test
    public void bindCardThenItListsWithLastFourDigits() {
        Store.User u = loggedInUser();
        MyBackCardActivity cards = start(MyBackCardActivity.class, new Intent());
        // With no card yet, the empty view noBakCard shows once the list has loaded.
        waitFor(() -> cards.findViewById(R.id.noBakCard).getVisibility() == View.VISIBLE);

        click(cards, R.id.add);
        AddBackCardActivity add = next(cards, AddBackCardActivity.class);
        click(add, R.id.takePhoto);
        // The photo button only has to start IDCardTakeActivity; that screen is not followed, and
        // the card number is typed instead.
        assertEquals(IDCardTakeActivity.class.getName(), waitForStarted(add).getComponent().getClassName());
        ((EditText) add.findViewById(R.id.cardNo)).setText("6217000012345678");
        click(add, R.id.next);
        WriteBackCardActivity write = next(add, WriteBackCardActivity.class);
        // Next before a bank is chosen is refused with 请选择银行.
        click(write, R.id.next);
        assertEquals("请选择银行", lastToast());

        click(write, R.id.backLinear);
        Intent pick = waitForStarted(write);
        BackListActivity banks = start(BackListActivity.class, pick);
        ListView list = banks.findViewById(R.id.listView);
        // The bank list loads five banks. Picking row 1 finishes it with a result, which is handed
        // to the write screen to fill backName.
        waitFor(() -> list.getAdapter().getCount() == 5);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertTrue(banks.isFinishing());
        shadowOf(write).receiveResult(pick, Activity.RESULT_OK, shadowOf(banks).getResultIntent());
        assertEquals("中国建设银行", ((TextView) write.findViewById(R.id.backName)).getText().toString());

        click(write, R.id.cardTypeLinear);
        Dialog menu = ShadowDialog.getLatestDialog();
        // The card-type menu is a dialog whose content root's first child is the first option;
        // that option is the card type the result text names.
        ViewGroup items = (ViewGroup) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
        items.getChildAt(0).performClick();
        click(write, R.id.next);
        BindCardResultActivity result = next(write, BindCardResultActivity.class);
        assertEquals("您已经绑定了中国建设银行储蓄卡", ((TextView) result.findViewById(R.id.introduce)).getText().toString());

        click(result, R.id.finish);
        MyBackCardActivity after = next(result, MyBackCardActivity.class);
        ListView rows = after.findViewById(R.id.listView);
        // Finishing the result screen reopens the card list, which now has one row ending in 5678,
        // the last four digits typed.
        waitFor(() -> rows.getAdapter().getCount() == 1);
        View row = rows.getAdapter().getView(0, null, rows);
        assertTrue(((TextView) row.findViewById(R.id.cardNumber)).getText().toString().endsWith("5678"));
        assertEquals("中国建设银行", ((TextView) row.findViewById(R.id.backName)).getText().toString());
    }

    /** Rule: an account that is not authenticated is sent to authentication instead. */
    @Test
    public void unauthenticatedUserIsAskedToAuthenticate() {
        String phone = newPhone();
        createUser(phone, 1);
        loginThroughUi(phone, PASSWORD);
        MyBackCardActivity cards = start(MyBackCardActivity.class, new Intent());
        click(cards, R.id.add);
        // The user created with 1 and not authenticated gets a showing dialog from add, and no
        // screen is started.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertTrue(shadowOf(cards).peekNextStartedActivity() == null);
    }
}
