/*
 * Extends the liveness-check screen so that it hands back the captured face image. When the check
 * completes with OK and the inherited mIsCompletion flag set, it keeps the base64 "bestImage0"
 * entry and shows a success dialog. Timeout statuses show a timeout dialog, and other statuses
 * show nothing here. Both dialogs close through finish, which posts the stored image as event 1137
 * through EventBusUtil when one exists.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import android.os.Bundle;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.example.tianheng.tianheng.util.CommonDialog;
import com.example.tianheng.tianheng.util.EventBean;
import com.example.tianheng.tianheng.util.EventBusUtil;

import java.util.HashMap;

public class FaceLivenessExpActivity extends FaceLivenessActivity {

    /**
     * Stays null until a check succeeds.
     */
    private String bestImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        // The parent handler runs first, so the base behaviour is kept before the result is
        // handled here.
        super.onLivenessCompletion(status, message, base64ImageMap);
        // Both the OK status and the inherited completion flag are required before the image is
        // stored.
        if (status == FaceStatusEnum.OK && mIsCompletion) {
            bestImage = base64ImageMap.get("bestImage0");
            showResultDialog("活体检测","检测成功",bestImage);
        } else if (status == FaceStatusEnum.Error_DetectTimeout ||
                status == FaceStatusEnum.Error_LivenessTimeout ||
                status == FaceStatusEnum.Error_Timeout) {
            showMessageDialog("活体检测","采集超时");
        }
    }

    private void showResultDialog(String title,String content,final String image){
        final CommonDialog.ConfirmDialog dialog = new CommonDialog.ConfirmDialog(this);
        dialog.setTitle(title);
        dialog.setContent(content);
        dialog.hideCancel();
        dialog.setContentVisiable();
        // With outside-touch cancelling off, OK is the only way to leave the dialog, and OK is
        // what reaches finish.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDialogClickListener(new CommonDialog.ConfirmDialog.OnDialogClickListener() {
            @Override
            public void isOk() {
                dialog.dismiss();
                // finish() posts the image (event 1137) once.
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Used for timeouts, where bestImage stays null, so the finish it triggers posts nothing.
     */
    private void showMessageDialog(String title,String content){
        final CommonDialog.ConfirmDialog dialog = new CommonDialog.ConfirmDialog(this);
        dialog.setTitle(title);
        dialog.setContent(content);
        dialog.hideCancel();
        dialog.setContentVisiable();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDialogClickListener(new CommonDialog.ConfirmDialog.OnDialogClickListener() {
            @Override
            public void isOk() {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void finish() {
        // Every close through finish() posts the image, and only a captured one (cancel and
        // timeout post nothing).
        if (bestImage != null)
        EventBusUtil.postEvent(new EventBean<>(1137, bestImage));
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() calls finish(), which posts the image.
        super.onBackPressed();
    }
}
