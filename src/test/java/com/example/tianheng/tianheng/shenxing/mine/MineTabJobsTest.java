/*
 * Books 320 into the user's account and opens the wallet from the main screen's mine tab. It then
 * waits until the balance view shows "320.0". next checks that the started intent names
 * WalletActivity before starting it.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.shenxing.home.MainActivity;

import org.junit.Test;

import backend.Store;

public class MineTabJobsTest extends MineJobsSupport {

    /** From the app's start: Main › 我的 › 钱包 shows the balance. */
    @Test
    public void walletOpensFromMineTab() {
        Store.User u = loggedInUser();
        book(u, 0, "0", 320, null);
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.tiv_mine);
        click(main, R.id.moneyLinear);
        WalletActivity wallet = next(main, WalletActivity.class);
        waitFor(() -> "320.0".equals(((TextView) wallet.findViewById(R.id.banlance)).getText().toString()));
    }
}
