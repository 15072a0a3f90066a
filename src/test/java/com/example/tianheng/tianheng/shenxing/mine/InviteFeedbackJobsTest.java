/*
 * Drives the invite and feedback screens under Robolectric against an in-process backend store,
 * checking both what the UI shows and what the store receives. The invite test reads the QR image
 * back into text with ZXing and compares it with the logged-in user's id. It then checks the share
 * intent nested inside the chooser. The feedback tests pick a category in a dialog, type text,
 * feed photo paths to the picker result through pick, post, and read the user's newest stored
 * feedback with last. A post without a photo is expected to be refused with a toast.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.tianheng.tianheng.R;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;

import java.util.ArrayList;

import backend.Store;

public class InviteFeedbackJobsTest extends MineTestSupport {


    /** The text of the QR code the image shows, or null while it shows none. */
    private static String qrText(ImageView image) {
        // A missing drawable gives null, so the wait condition stays false until the image is set;
        // the cast assumes the drawable is a BitmapDrawable.
        Bitmap b = image.getDrawable() == null ? null : ((BitmapDrawable) image.getDrawable()).getBitmap();
        if (b == null) {
            return null;
        }
        // Pixels are copied as ARGB ints with the width as stride, which is the layout
        // RGBLuminanceSource reads.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        try {
            // A generated code is a pure barcode; without the hint some contents are not found.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(b.getWidth(), b.getHeight(), px))),
                    java.util.Collections.singletonMap(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        } catch (Exception notYet) {
            // Decoding fails while no full code is shown; returning null lets the caller keep
            // waiting instead of failing the test.
            return null;
        }
    }

    @Test
    public void inviteShowsTheLinkAsQrAndSharesIt() throws Exception {
        Store.User u = loggedInUser();
        RecommandFriendsActivity a = start(RecommandFriendsActivity.class, new Intent());
        ImageView qr = a.findViewById(R.id.image_share);
        // Waits for both the QR image and the point count, so the page's loads are done before the
        // link is read.
        waitFor(() -> qrText(qr) != null && !text(a, R.id.tv_driver_point_num).isEmpty());
        String link = qrText(qr);
        // The link is the assertion message, so a failure shows the decoded text.
        assertTrue(link, link.endsWith("inviter=" + u.idcardseqno));
        settle();

        click(a, R.id.invite);
        clickInDialog("分享");
        // Sharing starts a chooser, and the real ACTION_SEND intent is nested as its EXTRA_INTENT.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The share text is the fixed heading and slogan lines followed by the exact decoded link.
        assertEquals("一起来发货\n找车、发货、跟踪运单,一个应用全搞定。\n" + link, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void feedbackWithTwoPicturesReachesTheServer() throws Exception {
        Store.User u = loggedInUser();
        SuggestBackActivity a = start(SuggestBackActivity.class, new Intent());
        click(a, R.id.stateLinear);
        clickInDialog("产品服务");
        type(a, R.id.suggest, "希望增加夜间配送");
        pick(a, photos(2));
        click(a, R.id.post);
        waitFor(() -> "提交成功,感谢您的反馈".equals(lastToast()));
        JsonObject f = last(u);
        assertEquals("产品服务", f.get("title").getAsString());
        assertEquals("希望增加夜间配送", f.get("content").getAsString());
        // attachPic is a comma-separated list of URLs, so 2 picked photos must give exactly 2
        // entries.
        String[] pics = f.get("attachPic").getAsString().split(",");
        assertEquals(2, pics.length);
        for (String pic : pics) {
            // Each entry's last path segment is the file name the store holds; for example
            // ".../abc.png" is looked up as "abc.png".
            assertTrue(backend.store().files.containsKey(pic.substring(pic.lastIndexOf('/') + 1)));
        }
        // A successful post clears the text box.
        assertEquals("", text(a, R.id.suggest));
    }

    @Test
    public void feedbackSentAgainCarriesOnlyTheNewPictures() throws Exception {
        Store.User u = loggedInUser();
        SuggestBackActivity a = start(SuggestBackActivity.class, new Intent());
        for (int round = 1; round <= 2; round++) {
            click(a, R.id.stateLinear);
            clickInDialog("其他");
            type(a, R.id.suggest, "第" + round + "次");
            pick(a, photos(1));
            click(a, R.id.post);
            final int n = round;
            // Counts the user's stored feedback rather than a toast, so round n waits until
            // exactly n entries exist.
            waitFor(() -> backend.store().feedback.stream().filter(x -> x.get("userId").getAsLong() == u.idcardseqno).count() == n);
            settle();
        }
        // The second post carries the one picture picked in round 2, not the two picked across
        // both rounds.
        assertEquals(1, last(u).get("attachPic").getAsString().split(",").length);
    }

    @Test
    public void feedbackNeedsAPicture() {
        loggedInUser();
        SuggestBackActivity a = start(SuggestBackActivity.class, new Intent());
        click(a, R.id.stateLinear);
        clickInDialog("投诉");
        type(a, R.id.suggest, "司机迟到");
        click(a, R.id.post);
        // No wait is used, because the refusal is checked straight after the click.
        assertEquals("请至少选择一张图片", lastToast());
    }

    /** Taps the "+" tile and picks the photos in the selector. */
    private static void pick(SuggestBackActivity a, ArrayList<String> paths) {
        LinearLayout row = a.findViewById(R.id.viewExPicLinear);
        // The "+" tile is the row's last child, and tapping it starts the picker activity.
        row.getChildAt(row.getChildCount() - 1).findViewById(R.id.iv).performClick();
        Intent picker = shadowOf(a).getNextStartedActivity();
        // The result is delivered as the picker would send it, with file paths under
        // "select_result".
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
    }

    private static JsonObject last(Store.User u) {
        JsonObject found = null;
        // Scans all feedback and keeps the last match for the user, so the newest entry in store
        // order wins; the result is null when the user sent none.
        for (JsonObject f : backend.store().feedback) if (f.get("userId").getAsLong() == u.idcardseqno) found = f;
        return found;
    }
}
