/*
 * Robolectric tests of the evaluation screens: evaluating a finished order from the pending tab,
 * changing a middling evaluation to good, and listing a driver's evaluations. Orders are seeded
 * with carriedOrder, and evaluations with the store's driverEvaluates under its lock. Lists are
 * reached by finding tab fragments by their position argument and binding rows through the
 * adapter. Stars are set with touch-up events at a computed x, and each submission ends in a
 * confirm dialog.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.shenxing.home.EvaluateActivity;
import com.example.tianheng.tianheng.shenxing.home.QueryGoodsActivity;
import com.example.tianheng.tianheng.shenxing.home.UserEvaluateActivity;
import com.example.tianheng.tianheng.shenxing.mine.fragment.ManagerEvaluateFragment;
import com.example.tianheng.tianheng.shenxing.mine.fragment.PubEvaluateFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

import java.util.ArrayList;
import java.util.List;

public class EvaluateJobsTest extends MineJobsSupport {

    /** A finished order waits under 待评价; evaluated good with stars and a remark, it moves to 已评价. */
    @Test
    public void evaluateFinishedOrderMovesItToEvaluated() {
        Store.User u = loggedInUser();
        Store.Order o = carriedOrder(u, 3);
        ManagerEvaluateActivity manager = start(ManagerEvaluateActivity.class, new Intent());
        // Both tab lists are fetched up front, so the same RecyclerViews can be polled after the
        // form finishes.
        RecyclerView waiting = list(fragment(manager, ManagerEvaluateFragment.class, 0), R.id.pullRecycleview);
        RecyclerView evaluated = list(fragment(manager, ManagerEvaluateFragment.class, 1), R.id.pullRecycleview);
        waitFor(() -> waiting.getAdapter().getItemCount() == 1);
        View row = row(waiting, 0);
        assertEquals("运单编号: " + o.orderId, text(row, R.id.orderNumber));
        // The driver block starts a screen carrying the driver's phone, and waitEvaluate opens the
        // evaluation form.
        row.findViewById(R.id.driveLinear).performClick();
        assertEquals("13900000001", waitForStarted(manager).getStringExtra("phone"));
        row.findViewById(R.id.waitEvaluate).performClick();

        EvaluateActivity form = next(manager, EvaluateActivity.class);
        click(form, R.id.tiv_evaluate_commit);
        // Committing before a good, middling or bad choice is refused with 请选择交易评价.
        assertEquals("请选择交易评价", lastToast());
        click(form, R.id.tiv_good_comment);
        rate(form, 4);
        RecyclerView tags = form.findViewById(R.id.recl_evaluate);
        // Tapping tag children 1 and 3 puts their texts, comma-joined, into the remark.
        tags.getChildAt(1).performClick();
        tags.getChildAt(3).performClick();
        assertEquals("靠谱,态度好", ((EditText) form.findViewById(R.id.et_evaluate)).getText().toString());
        click(form, R.id.tiv_evaluate_commit);
        confirmDialog();
        assertTrue(form.isFinishing());

        // The evaluated tab gains the row while the pending tab falls back to its empty view. The
        // stored evaluation has evaluate 2 for the good choice, goodsInfo 4.0 from the stars and
        // the tag remark.
        waitFor(() -> evaluated.getAdapter().getItemCount() == 1
                && fragment(manager, ManagerEvaluateFragment.class, 0).getView().findViewById(R.id.noMessLinear).getVisibility() == View.VISIBLE);
        assertEquals("已评价", text(row(evaluated, 0), R.id.status));
        Store.Evaluation e = backend.store().evaluations.get(backend.store().evaluations.size() - 1);
        assertEquals(o.orderId, e.orderId);
        assertEquals(2, e.evaluate);
        assertEquals(4.0, e.goodsInfo, 0.01);
        assertEquals("靠谱,态度好", e.remark);
    }

    /** Received and given evaluations; a middling one I gave opens in detail and can only be changed to good. */
    @Test
    public void myEvaluationsListAndMiddlingOneChangesToGood() {
        Store.User u = loggedInUser();
        Store.Order o = carriedOrder(u, 4);
        Store.Evaluation mine;
        synchronized (backend.store()) {
            // The first evaluation, value 2, stays one received from the driver. The second, value
            // 1, is rewritten as given by the user to the driver, so each tab lists one.
            backend.store().driverEvaluates(o.orderId, 2, 5, 5, 4, "货物描述准确");
            mine = backend.store().driverEvaluates(o.orderId, 1, 3, 3, 3, "装货慢");
            mine.fromId = u.idcardseqno;
            mine.toId = o.driverId;
        }
        MyEvaluateActivity my = start(MyEvaluateActivity.class, new Intent());
        RecyclerView received = list(fragment(my, PubEvaluateFragment.class, 0), R.id.recycleview);
        waitFor(() -> received.getAdapter().getItemCount() == 1);
        assertEquals("好评", text(row(received, 0), R.id.comment));
        assertEquals("1条评价", text(my.findViewById(android.R.id.content), R.id.commentNumber));

        click(my, R.id.rightLinear);
        // The given tab's fragment has no arguments, hence position -1.
        RecyclerView given = list(fragment(my, PubEvaluateFragment.class, -1), R.id.recycleview);
        waitFor(() -> given.getAdapter().getItemCount() == 1);
        row(given, 0).findViewById(R.id.watchStatus).performClick();
        MineEvaluateActivity detail = next(my, MineEvaluateActivity.class);
        assertEquals("中评", ((TextView) detail.findViewById(R.id.comment)).getText().toString());
        click(detail, R.id.tv_commit);

        EvaluateActivity form = next(detail, EvaluateActivity.class);
        click(form, R.id.tiv_Negative_comment);
        // A middling evaluation may only become good, so the bad choice is refused with a toast.
        assertEquals("当前评价只可修改为好评,感谢您的评价~!", lastToast());
        click(form, R.id.tiv_good_comment);
        rate(form, 5);
        click(form, R.id.tiv_evaluate_commit);
        confirmDialog();
        assertTrue(detail.isFinishing());
        // Submitting changes the stored evaluation in place from 1 to 2, and the given list then
        // shows 好评.
        assertEquals(2, mine.evaluate);
        waitFor(() -> "好评".equals(text(row(given, 0), R.id.comment)));
    }

    /** A driver's page › 更多评价 lists the evaluations the driver received. */
    @Test
    public void driverEvaluationsListed() {
        Store.User u = loggedInUser();
        Store.Order o = carriedOrder(u, 4);
        Store.Evaluation e;
        synchronized (backend.store()) {
            e = backend.store().driverEvaluates(o.orderId, 2, 5, 4, 5, "车况好");
            // Marking the evaluation as given by this user means the driver's list must hold a row
            // with the user's nickname.
            e.fromId = u.idcardseqno;
            e.toId = o.driverId;
        }
        Intent open = new Intent().putExtra("phone", "13900000001");
        QueryGoodsActivity driver = start(QueryGoodsActivity.class, open);
        waitFor(() -> text(driver.findViewById(android.R.id.content), R.id.tv_evaluate_num).endsWith("条评价"));
        click(driver, R.id.rel_evaluate_more);
        UserEvaluateActivity list = next(driver, UserEvaluateActivity.class);
        RecyclerView rows = list.findViewById(R.id.recl_user_evaluate);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        View mine = null;
        // Every row is scanned because the driver may have several evaluations; the last row whose
        // name matches is kept.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            if (u.nickname.equals(text(row(rows, i), R.id.tv_name))) mine = row(rows, i);
        }
        assertEquals("好评", text(mine, R.id.tv_comment_evaluate));
        assertEquals("the rate reads as on the driver's page", text(driver.findViewById(android.R.id.content), R.id.tv_evaluate_rate),
                text(list.findViewById(android.R.id.content), R.id.tv_comment));
    }

    private static void rate(EvaluateActivity form, int stars) {
        // Each star is taken as 24 dp wide. An ACTION_UP at x = (stars - 0.5) * step lands
        // mid-star, e.g. 4 stars at density 1 gives x = 84. All three bars get the same rating.
        float step = form.getResources().getDisplayMetrics().density * 24;
        for (int id : new int[]{R.id.starBar_one, R.id.starBar_two, R.id.starBar_three}) {
            long now = SystemClock.uptimeMillis();
            form.findViewById(id).onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, (stars - 0.5f) * step, 5, 0));
        }
    }

    private static void confirmDialog() {
        // The wait needs a showing dialog that carries the confirm button, since an earlier dialog
        // may still be the latest one.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tiv_confirm_evaluate) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tiv_confirm_evaluate).performClick();
    }

    /** The tab fragment with the given "position" argument (-1: the one without arguments). */
    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type, int position) {
        // Pending main-thread work runs first, so fragments from posted transactions are listed.
        // The list grows as it is scanned, so child fragments at every depth are searched too. A
        // fragment without arguments counts as -1, and getInt gives 0 when the key is missing.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        List<Fragment> shown = new ArrayList<>(a.getSupportFragmentManager().getFragments());
        for (int i = 0; i < shown.size(); i++) {
            Fragment f = shown.get(i);
            shown.addAll(f.getChildFragmentManager().getFragments());
            if (!type.isInstance(f)) continue;
            int p = f.getArguments() == null ? -1 : f.getArguments().getInt("position");
            if (p == position) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " " + position + " not shown");
    }

    static RecyclerView list(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    /** Row i as the list draws it. */
    static View row(RecyclerView list, int i) {
        // A fresh view holder is created and bound for item i, so the row can be read even when
        // the RecyclerView has not laid it out.
        RecyclerView.Adapter a = list.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(i));
        a.bindViewHolder(h, i);
        return h.itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
