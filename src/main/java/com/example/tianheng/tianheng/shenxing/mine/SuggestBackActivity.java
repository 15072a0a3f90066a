/*
 * Collects a feedback type, free text and compressed images, and submits them through
 * FeedbackPresenter under the user stored in the local database. The presenter calls back into
 * this activity. onFeedbackTypeChosen fills in the type, onAddImageClicked opens the image picker, and
 * onFeedbackSubmitted or onError ends a submission. Picked paths come back through
 * onActivityResult. They are drawn by showImages and compressed one by one into
 * compressedImageFiles, and the post button needs that list to be non-empty.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.app.SxApp;
import com.example.tianheng.tianheng.greendao.UserInfoBeanDao;
import com.example.tianheng.tianheng.model.ReleaseBean;
import com.example.tianheng.tianheng.model.UserInfoBean;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.mine.account.FeedbackPresenter;
import com.example.tianheng.tianheng.shenxing.mine.callback.ReleaseStatusCallbacks;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.ImageSelectUtil;
import com.example.tianheng.tianheng.util.LubanUtil;
import com.example.tianheng.tianheng.util.OnCompressImageListerer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈
 */

public class SuggestBackActivity extends BaseActivity<Object> implements ReleaseStatusCallbacks.ReleaseStatusCallback {
    @BindView(R.id.title)
    TextImageView title;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.suggest)
    EditText suggest;
    @BindView(R.id.viewExPicLinear)
    LinearLayout viewExPicLinear;
    /**
     * Always an ArrayList, set either in initData or from the picker result; onAddImageClicked relies on
     * this when it casts it.
     */
    private List<String> selectedImagePaths;/**筛选路径，准备加载到view中的原始路径*/
    /**
     * Filled only by the compression callback, emptied by a new pick and a successful post; a post
     * is refused while this list is empty.
     */
    private List<File> compressedImageFiles;//被压缩的图片

    private ActivityUtils activityUtils;
    private FeedbackPresenter minePresenter;
    private UserInfoBeanDao userInfoDao;
    /**
     * Loaded once when the activity is created; a post is sent only when it holds exactly one
     * user.
     */
    private List<UserInfoBean> userInfoList;
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_suggestback);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initData uses the bound title and image container, so the views must already be bound
        // when super.onCreate returns.
        super.onCreate(savedInstanceState);
        AppUtil.setStatus(this);
        initData();
    }

    private void initData() {
        activityUtils = new ActivityUtils(this);
        minePresenter = new FeedbackPresenter(this);
        selectedImagePaths=new ArrayList<>();
        compressedImageFiles = new ArrayList<>();
        title.setText("意见反馈");
        // Draws the empty selection so the image container is set up before any picture is chosen.
        minePresenter.showImages(this,selectedImagePaths,viewExPicLinear);
        userInfoDao = SxApp.getInstance().getDaoSession().getUserInfoBeanDao();
        userInfoList = userInfoDao.loadAll();
    }

    @OnClick({R.id.toolbar_left, R.id.stateLinear, R.id.post})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.stateLinear:
                minePresenter.showFeedbackTypes(this);
                break;
            case R.id.post:
                String currentText = state.getText().toString();//反馈类型
                String suggestText = suggest.getText().toString();//反馈内容
                // The checks run in the order type, text, images; the first one that fails shows
                // its toast and stops the post.
                if (TextUtils.isEmpty(currentText)) {
                    activityUtils.showToast("请选择原因");
                    return;
                }
                if (TextUtils.isEmpty(suggestText)) {
                    activityUtils.showToast("请填写反馈内容");
                    return;
                }
                if (compressedImageFiles == null || compressedImageFiles.size() == 0) {
                    activityUtils.showToast("请至少选择一张图片");
                    return;
                }
                // With zero stored users, or with several, nothing is sent and no loading
                // indicator is shown.
                if (userInfoList.size() == 1) {
                    showLoading();
                    // Concatenating with an empty string turns whatever getIdcardseqno returns
                    // into text, so a null would become "null".
                    String userId = "" + userInfoList.get(0).getIdcardseqno();
                    minePresenter.uploadImages(userId, currentText, suggestText, compressedImageFiles);
                }
                break;
        }
    }

    @Override
    public void onFeedbackSubmitted(ReleaseBean releaseBean) {
        hideLoading();
        // A null result counts as a failed submission.
        if (releaseBean == null) {
            activityUtils.showToast("提交失败");
            return;
        }
        // On code 200 the type and text are cleared, and the emptied path list is redrawn.
        if (String.valueOf(releaseBean.getCode()).equals("200")) {
            //这里代表数据ok
            state.setText("");
            suggest.setText("");
            selectedImagePaths.clear();
            compressedImageFiles.clear();
            minePresenter.showImages(SuggestBackActivity.this,selectedImagePaths,viewExPicLinear);
        }
        // The server message is shown for both success and failure.
        activityUtils.showToast(releaseBean.getMsg());
    }
    @Override
    public void onFeedbackTypeChosen(String msg) {
        // The received text becomes the feedback type that the post check reads back from state.
        state.setText(msg);
    }
    @Override
    public void onAddImageClicked() {
        // Request code 2101 is the one onActivityResult matches; the current selection is passed
        // to the picker.
        ImageSelectUtil.selectMaxPic(SuggestBackActivity.this, 2101, false, true, (ArrayList<String>) selectedImagePaths, 4);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the presence of data is checked, not resultCode.
        if (requestCode == 2101 && data != null) {
            selectedImagePaths.clear();
            // The field is replaced by the picker's returned list, not refilled.
            selectedImagePaths = data.getStringArrayListExtra("select_result");
            // The new pick replaces the earlier one (it comes back with the earlier pictures kept).
            compressedImageFiles.clear();
            compressImages(selectedImagePaths);
            minePresenter.showImages(SuggestBackActivity.this,selectedImagePaths,viewExPicLinear);
        }
    }
    public void compressImages(List<String> pathList) {
        // A null or empty list skips compression entirely.
        if (pathList != null && pathList.size() > 0) {
            LubanUtil.compressImageList(SuggestBackActivity.this, pathList, new OnCompressImageListerer() {
                @Override
                public File onCompressSuccess(File file) {
                    // Each compressed file is appended as its callback arrives. A failed image
                    // never reaches the list; onCompressError tells the user about it.
                    compressedImageFiles.add(file);
                    return file;
                }

                @Override
                public void onCompressError() {
                    activityUtils.showToast("图片压缩失败，请重新选择");
                }
            });
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // Hides the loading indicator so that a failed request does not leave it on screen.
        hideLoading();
    }
}
