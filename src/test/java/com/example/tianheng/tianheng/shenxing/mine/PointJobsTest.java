/*
 * Covers the points screen. A user given award(u, 1) is expected to see 100 points, one record and
 * a disabled redeem button, and the rules screen lists its first section. A user with 10500 points
 * redeems 10000 for VIP through a confirm dialog. After that the total reads 500, vipLevel is 1,
 * and closing the success dialog finishes the screen. List rows are read through EvaluateJobsTest
 * helpers.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.shenxing.home.fragment.PointAndExchangeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

public class PointJobsTest extends MineJobsSupport {

    /** Total, the record of how the points came, and the rules; under 10000 nothing can be redeemed. */
    @Test
    public void pointsRecordsAndRules() {
        Store.User u = loggedInUser();
        synchronized (backend.store()) {
            // The store is changed under its own lock, the same lock the MineJobsSupport helpers
            // take.
            backend.store().award(u, 1);
        }
        PointActivity points = start(PointActivity.class, new Intent());
        TextView total = points.findViewById(R.id.tv_point_number);
        waitFor(() -> "100".equals(total.getText().toString()));
        // 100 is under the 10000 needed, so redeeming stays disabled.
        assertFalse(points.findViewById(R.id.tv_convert).isEnabled());
        // The PointAndExchangeFragment at index 0 holds the points record list.
        RecyclerView records = EvaluateJobsTest.list(EvaluateJobsTest.fragment(points, PointAndExchangeFragment.class, 0), R.id.recl_point_exchange);
        waitFor(() -> records.getAdapter().getItemCount() == 1);
        assertEquals("注册奖励", EvaluateJobsTest.text(EvaluateJobsTest.row(records, 0), R.id.tv_title_point));

        click(points, R.id.rule);
        PointRuleActivity rules = next(points, PointRuleActivity.class);
        ListView list = rules.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getCount() > 0);
        // getView(0, null, list) builds row 0 straight from the adapter without laying out the
        // list.
        assertEquals("新手任务", EvaluateJobsTest.text(list.getAdapter().getView(0, null, list), R.id.title));
    }

    /** 10000 points or more buy VIP: confirm, the total drops by 10000, the app congratulates. */
    @Test
    public void redeemTenThousandPointsForVip() {
        Store.User u = loggedInUser();
        synchronized (backend.store()) {
            // Set on the stored user before the screen loads; 10500 - 10000 leaves the 500 checked
            // below.
            u.integral = 10500;
        }
        PointActivity points = start(PointActivity.class, new Intent());
        TextView total = points.findViewById(R.id.tv_point_number);
        waitFor(() -> "10500".equals(total.getText().toString()));
        click(points, R.id.tv_convert);
        // The redeem tap opens a confirm dialog, which is taken at once as the latest.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> "500".equals(total.getText().toString()));
        // After success a second dialog becomes the latest.
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("恭喜您成功兑换Vip服务", ((TextView) done.findViewById(R.id.tiv_evaluate)).getText().toString());
        assertEquals(1, u.vipLevel);
        done.findViewById(R.id.tiv_confirm_evaluate).performClick();
        assertTrue(points.isFinishing());
    }
}
