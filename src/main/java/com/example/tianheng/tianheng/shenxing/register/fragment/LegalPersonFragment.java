/*
 * Collects the front and back photos of an identity card and passes them to the next step. Tapping
 * either image sets positiveSide and opens a single-image picker with request code 2101.
 * onActivityResult then hands the chosen path to compressImage, and the compressed file is
 * uploaded through the presenter. A front image goes to uploadIdentityFace and is answered in
 * onIdentityRecognized, which fills in the name and masked ID number. A back image goes to
 * uploadAdPic and is answered in onFaceAdUploaded, which stores the returned URIs. The commit
 * button moves on only after both answers have succeeded, posting the URIs and card data on the
 * EventBus before calling showStepOne.
 */
package com.example.tianheng.tianheng.shenxing.register.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.base.BaseFragment;
import com.example.tianheng.tianheng.model.IdCardBean;
import com.example.tianheng.tianheng.model.PersonBean;
import com.example.tianheng.tianheng.shenxing.mine.fragment.auth.PersonAuthContract;
import com.example.tianheng.tianheng.shenxing.mine.fragment.auth.contract.RealNameView;
import com.example.tianheng.tianheng.shenxing.register.AuthenticationActivity;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.EventBean;
import com.example.tianheng.tianheng.util.EventBusUtil;
import com.example.tianheng.tianheng.util.GlideUtil;
import com.example.tianheng.tianheng.util.ImageSelectUtil;
import com.example.tianheng.tianheng.util.LubanUtil;
import com.example.tianheng.tianheng.util.OnCompressImageListerer;
import com.example.tianheng.tianheng.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LegalPersonFragment extends BaseFragment<Object> implements RealNameView.Callback {
    @BindView(R.id.image_idCode_positive)
    ImageView imgIdCodePositive;
    @BindView(R.id.image_idCode_side)
    ImageView imgIdCodeSide;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_idCard)
    TextView tvIdCard;
    @BindView(R.id.tv_IDCard_commit)
    TextImageView tvIDCardCommit;
    /**
     * URIs returned for the back image. They are set only by a successful onFaceAdUploaded and
     * posted with event code 1139 on commit.
     */
    private List<String> uris;
    private ActivityUtils utils;
    private PersonAuthContract presenter;
    /**
     * Card details from a successful front upload, posted with event code 1138 on commit.
     */
    private IdCardBean.DataBean cardData;
    /**
     * Read when the compressed file is uploaded, not when the picture is picked, so it selects the
     * upload endpoint for whichever image was tapped last.
     */
    private boolean positiveSide;
    /**
     * Both flags become true only on a "200" reply, and no shown code sets them back to false.
     */
    private boolean positiveUploaded = false;
    private boolean sideUploaded = false;
    private int status = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // utils and presenter are created here, so clicks and presenter callbacks that use them
        // depend on the view having been created first.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        utils = new ActivityUtils(getBaseActivity());
        presenter = new PersonAuthContract(this);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_legalperson;
    }

    @OnClick({R.id.image_idCode_positive, R.id.image_idCode_side, R.id.tv_IDCard_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_idCode_positive:
                positiveSide = true;
                launchImagePicker();
                break;
            case R.id.image_idCode_side:
                positiveSide = false;
                launchImagePicker();
                break;
            case R.id.tv_IDCard_commit:
                //提交所有数据
                //提交身份证正反面照片（正面有信息)&&提交身份证正反面照片
                if (!positiveUploaded) {
                    // The front is checked before the back, so if both are missing only the
                    // front-side message is shown.
                    utils.showToast("身份证正面未上传");
                } else if (!sideUploaded) {
                    utils.showToast("身份证反面未上传");
                } else {
                    // Both events are posted before showStepOne so listeners already hold the data
                    // when the next step starts.
                    EventBusUtil.postEvent(new EventBean<>(1139, uris));
                    EventBusUtil.postEvent(new EventBean<>(1138, cardData));
                    ((AuthenticationActivity) getActivity()).showStepOne();// 进入下一步
                }
                break;
        }
    }

    private void launchImagePicker() {
        // Request code 2101 must match the check in onActivityResult, or the result is ignored.
        ImageSelectUtil.selectSinglePic(getBaseActivity(), 2101);//图片选择
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with another request code or no intent are passed over, and no upload starts.
        if (requestCode == 2101 && data != null) {
            ArrayList<String> list = data.getStringArrayListExtra("select_result");
            // Only a result with exactly one path is compressed; any other count is dropped
            // without a message.
            if (list.size() == 1) {
                compressImage(list.get(0));
            }
        }
    }

    public void compressImage(String imageUrl) {
        File file = new File(imageUrl);
        LubanUtil.compressImage(getBaseActivity(), file, new OnCompressImageListerer() {
            @Override
            public File onCompressSuccess(File file) {
                // Upload starts only from the success callback, so a file is never uploaded before
                // compression reports back.
                uploadImage(file);
                return file;
            }

            @Override
            public void onCompressError() {
                // On compression failure nothing is uploaded, the uploaded flags stay as they
                // were and the user is told.
                dismissProgress();
                utils.showToast("图片压缩失败");
            }
        });
    }

    private void uploadImage(File file) {
        ((AuthenticationActivity) getActivity()).showLoading();//正面或反面图片上传
        // Example: tapping the back image sets positiveSide to false, so the file goes to
        // uploadAdPic and the reply arrives in onFaceAdUploaded.
        if (positiveSide) {
            presenter.uploadIdentityFace(file);
        } else {
            presenter.uploadAdPic(file);
        }
    }

    @Override
    public void onIdentityRecognized(IdCardBean data) {
        ((AuthenticationActivity) getActivity()).hideLoading();//正面图片上传返回
        if (data != null) {
            String code = data.getCode();
            String msg = data.getMsg();
            // Any code other than "200" shows the server message and leaves positiveUploaded and
            // cardData unchanged.
            if (code.equals("200")) {
                positiveUploaded = true;
                cardData = data.getData();
                //显示控件
                String name = cardData.getName();
                String idNum = cardData.getId();
                String path = cardData.getPath();

                tvName.setText(name);
                // Keeps the first three and everything from index 14 on. Example:
                // "123456789012345678" becomes "123***********5678", still 18 characters.
                String id = idNum.substring(0, 3) + "***********" + idNum.substring(14);// 模糊显示身份证
                tvIdCard.setText(id);
                String url = StringUtils.safeImageUrl(path);
                // The id_positive image is used as both placeholder and error image, so a failed
                // load shows the default front picture.
                GlideUtil.loadImage(getBaseActivity(), url, imgIdCodePositive, R.mipmap.id_positive, R.mipmap.id_positive);
            } else {
                utils.showToast(msg);
            }
        }
    }

    @Override
    public void onPersonAuthSubmitted(IdCardBean data) {
    }

    @Override
    public void onFaceAdUploaded(IdCardBean data) {
        ((AuthenticationActivity) getActivity()).hideLoading();//反面图片上传返回
        if (data != null) {
            String code = data.getCode();
            String msg = data.getMsg();
            if (code.equals("200")) {
                uris = data.getUris();
                // sideUploaded is set even when the URI list is empty; in that case the image view
                // keeps its old picture.
                sideUploaded = true;
                if (uris.size() > 0) {
                    // Only the first returned URI is displayed, but the whole list is kept for the
                    // commit event.
                    String url = StringUtils.safeImageUrl(uris.get(0));
                    GlideUtil.loadImage(getBaseActivity(), url, imgIdCodeSide, R.mipmap.id_side, R.mipmap.id_side);
                }
            } else {
                utils.showToast(msg);
            }
        }
    }

    @Override
    public void onUserInfoLoaded(PersonBean data) {

    }

    @Override
    public void onAdPicSecondUploaded(IdCardBean data) {

    }
}
