/*
 * Shows the invite-friends screen. On creation it reads the stored user record, then fires four
 * ShareRequest calls whose answers come back through the RecommandCallback methods. The link
 * response becomes a QR code, the two app-constant responses fill the shipper and driver share
 * texts, and the points response fills the two reward labels. The invite button hands the texts
 * and the link, as they stand at that moment, to a ShareDialog.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.app.SxApp;
import com.example.tianheng.tianheng.model.AppConstantBean;
import com.example.tianheng.tianheng.model.RecommandBean;
import com.example.tianheng.tianheng.model.RecommandPointNumBean;
import com.example.tianheng.tianheng.model.UserInfoBean;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.mine.account.ShareRequest;
import com.example.tianheng.tianheng.shenxing.mine.callback.RecommandCallbacks;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.ZXingUtils;
import com.example.tianheng.tianheng.view.ShareDialog;

import java.util.List;

public class RecommandFriendsActivity extends BaseActivity<Object> implements RecommandCallbacks.RecommandCallback {

    @BindView(R.id.image_share)
    ImageView imageShare;
    private String shareLink;
    private ShareRequest recommandPresenter;
    private ActivityUtils activityUtils;
    private List<UserInfoBean> userInfos;
    private String idCardSeqNo;
    @BindView(R.id.tv_shipper_point_num)
    TextView tvShipperPointNum;
    @BindView(R.id.tv_driver_point_num)
    TextView tvDriverPointNum;
    /**
     * Both texts start empty, so the dialog still gets strings if it is opened before the
     * share-text responses arrive.
     */
    private String shipperShareText = "";
    private String driverShareText = "";

    private final int inviteLimitLow = 3;
    private final int inviteLimitHigh = 6;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_recommand);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtil.setStatus(this);
        loadShareInfo();
    }

    private void loadShareInfo() {
        activityUtils = new ActivityUtils(this);
        userInfos = SxApp.getInstance().getDaoSession().getUserInfoBeanDao().loadAll();
        recommandPresenter = new ShareRequest(this);
        // Only the first stored user is used; with no stored user, idCardSeqNo stays null and is
        // still sent to getFriendLink.
        if (null != userInfos && userInfos.size() > 0){
            idCardSeqNo = userInfos.get(0).getIdcardseqno()+"";
        }

        // The four requests are issued together and may answer in any order; each callback touches
        // only its own field or view.
        recommandPresenter.getFriendLink(idCardSeqNo);
        recommandPresenter.getShareContent();
        recommandPresenter.getShareTitle();
        recommandPresenter.getFriendIntegral();
    }

    @Override
    public void onRecommandLoaded(RecommandBean recommand) {
        // Only a 200 response updates shareLink, but the QR code below is rebuilt either way.
        // After a failed response it uses the previous link, which is null before any success.
        if(recommand != null && recommand.getCode() == 200){
             shareLink = recommand.getData().getLink();
        }
        //生成二维码
        Bitmap bitmap = ZXingUtils.createQRImage(shareLink, 400, 400);
        imageShare.setImageBitmap(bitmap);
    }

    @Override
    public void onAppConstantLoaded(AppConstantBean appConstant) {
        if(appConstant != null && 200 == appConstant.getCode()){
            // Fills the shipper share text; an error code shows the server message and keeps the
            // previous text.
            shipperShareText = appConstant.getData().getParameterValue();
        }else if (appConstant != null) {
            activityUtils.showToast(appConstant.getMsg());
        }
    }

    @Override
    public void onAppConstantUpdated(AppConstantBean appConstant) {
        if(appConstant != null && 200 == appConstant.getCode()){
            // Same handling as above, but for the driver share text.
            driverShareText = appConstant.getData().getParameterValue();
        }else if (appConstant != null) {
            activityUtils.showToast(appConstant.getMsg());
        }
    }

    @Override
    public void onRecommandPointNumLoaded(RecommandPointNumBean recommand) {
        if(recommand != null && recommand.getCode() == 200){
            List<RecommandPointNumBean.DataBean> data = recommand.getData();
            // Position decides the label: item 0 goes to the shipper count and item 1 to the
            // driver count. With three items the third is ignored, and with one item the driver
            // label keeps its layout text.
            for (int i = 0; i < data.size(); i++) {
                switch (i){
                    case 0:
                        tvShipperPointNum.setText(data.get(i).getRuleDescription());
                        break;
                    case 1:
                        tvDriverPointNum.setText(data.get(i).getRuleDescription());
                        break;
                }
            }
        }
    }

    @OnClick({R.id.back, R.id.invite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.invite:
                // shareLink is passed in both link slots; if the dialog is opened early, it gets
                // empty texts and a null link.
                ShareDialog dialog = new ShareDialog(this,this,shipperShareText,driverShareText,shareLink,shareLink);
                dialog.show();
                break;
        }
    }
}
