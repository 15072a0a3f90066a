/*
 * Shows the signed-in user's profile from the first locally stored UserInfoBean record and sends
 * each tapped row to its edit screen, to logout or to an avatar change. showUserInfo loads the
 * records into userInfos, and the click handlers, onActivityResult and the upload callbacks all
 * read element 0 of that list, so it must be filled before they run. An avatar change goes from
 * onActivityResult (code 2101) to compressAndUpload, then LubanUtil compression, then uploadImage
 * to the AD_PIC endpoint, then updateAvatar posting to /user/modifyImage. When that post succeeds,
 * the new URL is written back to the local record and shown. Request codes 2101 and 2103 link each
 * startActivityForResult call to its branch in onActivityResult.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.app.SxApp;
import com.example.tianheng.tianheng.greendao.UserInfoBeanDao;
import com.example.tianheng.tianheng.jpush.JPushHelper;
import com.example.tianheng.tianheng.model.IconPathBean;
import com.example.tianheng.tianheng.model.UserInfoBean;
import com.example.tianheng.tianheng.model.api;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.home.params.RequestParams;
import com.example.tianheng.tianheng.shenxing.login.LoginActivity;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.CommonDialog;
import com.example.tianheng.tianheng.util.GlideUtil;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.ImageSelectUtil;
import com.example.tianheng.tianheng.util.LogUtils;
import com.example.tianheng.tianheng.util.LubanUtil;
import com.example.tianheng.tianheng.util.OnCompressImageListerer;
import com.example.tianheng.tianheng.util.SpUtil;
import com.example.tianheng.tianheng.util.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.db.DemoDBManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class PersonalActivity extends BaseActivity {


    @BindView(R.id.title)
    TextImageView title;
    @BindView(R.id.headImage)
    SimpleDraweeView headImage;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.checkStatus)
    TextView checkStatus;
    @BindView(R.id.nickName)
    TextView nickName;
    @BindView(R.id.bindPhone)
    TextView bindPhone;
    @BindView(R.id.modifyPass)
    TextView modifyPass;
    @BindView(R.id.personLinear)
    LinearLayout personLinear;
    /**
     * DAO from the app-wide session. logout uses it to delete every record, and updateAvatar uses
     * it to save the new image URL.
     */
    private UserInfoBeanDao userDao;
    /**
     * Local user records. Only element 0 is ever read; the personLinear click and the avatar flow
     * expect at least one record to exist.
     */
    private List<UserInfoBean> userInfos;
    private ActivityUtils activityUtils;


    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_person);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtil.setStatus(this);
        showUserInfo();
    }


    /**
     * If loadAll returns an empty list, only the title is set and the profile views keep their
     * layout defaults.
     */
    private void showUserInfo() {
        activityUtils = new ActivityUtils(this);
        AppUtil.setStatus(this);
        title.setText("个人信息");
        // This empty list is replaced by the loadAll result two lines below.
        userInfos = new ArrayList<>();
        userDao = SxApp.getInstance().getDaoSession().getUserInfoBeanDao();
        userInfos = userDao.loadAll();
        if (userInfos != null && userInfos.size() > 0) {
            // A null or empty image URL falls back to the bundled header_url drawable.
            if (!TextUtils.isEmpty(userInfos.get(0).getImageurl()))
                headImage.setImageURI(StringUtils.safeImageUrl(userInfos.get(0).getImageurl()));
            else
                headImage.setImageResource(R.mipmap.header_url);
            // Prefers the consignor name and falls back to the nickname. For example, a
            // consignorname of "" makes the name row show the nickname.
            if (!TextUtils.isEmpty(userInfos.get(0).getConsignorname()) && !"".equals(userInfos.get(0).getConsignorname()))
                name.setText(userInfos.get(0).getConsignorname());
            else
                name.setText(userInfos.get(0).getNickname());
            nickName.setText(userInfos.get(0).getNickname());
            age.setText("");
            String status = "";
            // State codes 0 to 5 each map to a label. Any other value leaves status as "", so
            // checkStatus is blanked.
            switch (userInfos.get(0).getState()) {
                case 0:
                    status = "未注册";
                    break;
                case 1:
                    status = "已注册";

                    break;
                case 2:
                    status = "已认证";

                    break;
                case 3:
                    status = "已审核";

                    break;
                case 4:
                    status = "已失效";

                    break;
                case 5:
                    status = "已暂停";

                    break;
            }
            checkStatus.setText(status);
            String phone = "";
            // Only a null account shows the "未绑定" placeholder; an empty string is shown as it is.
            phone = userInfos.get(0).getUseraccount() == null ? "未绑定" : userInfos.get(0).getUseraccount();
            bindPhone.setText(phone);
        }
    }

    @OnClick({R.id.toolbar_left, R.id.nickLinear, R.id.bindPhoneLinear, R.id.modifyPassLinear, R.id.loginOut, R.id.headImage, R.id.personLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.personLinear:

                // Reads element 0 of userInfos, so this needs a stored record; the current state
                // code is passed along.
                MineAuthActivity.start(this, userInfos.get(0).getState());

                break;
            case R.id.nickLinear:

                // Index 0 plus the current nickname. Request code 2103 makes onActivityResult copy
                // the returned "nickname" extra into nickName.
                Intent intnet = new Intent(this, WriteMessageActivity.class);
                intnet.putExtra("index", 0);
                intnet.putExtra("nickname", nickName.getText().toString());
                startActivityForResult(intnet, 2103);
                break;
            case R.id.bindPhoneLinear:

                Intent intent = new Intent(this, BindPhoneActivity.class);
                // Sends the displayed number, or "" (BindPhoneActivity's first-binding mode) for
                // the unbound placeholder.
                intent.putExtra("phone", "未绑定".equals(bindPhone.getText().toString()) ? "" : bindPhone.getText().toString());
                startActivity(intent);
                break;
            case R.id.modifyPassLinear:

                startActivity(new Intent(this, ModifyPasswordActivity.class));
                break;

            case R.id.loginOut:

                // Logout runs only from the dialog's isOk callback, so dismissing the dialog
                // leaves the session intact.
                final CommonDialog.ConfirmDialog confirmDialog = new CommonDialog.ConfirmDialog(this);
                confirmDialog.setTitle("您是否确定退出登录?");
                confirmDialog.setOnDialogClickListener(new CommonDialog.ConfirmDialog.OnDialogClickListener() {
                    @Override
                    public void isOk() {
                        confirmDialog.dismiss();
                        logout();
                    }
                });
                confirmDialog.show();
                break;
            case R.id.headImage:

                final CommonDialog.CameraDialog cameraDialog = new CommonDialog.CameraDialog(this);
                cameraDialog.showAlbum();
                cameraDialog.setOnDialogClickListener(new CommonDialog.CameraDialog.OnDialogClickListener() {
                    @Override
                    public void isCamera() {
                        cameraDialog.dismiss();
                        // Both dialog choices open the same single-picture selector with code
                        // 2101; the chosen path comes back through onActivityResult.
                        ImageSelectUtil.selectSinglePic(PersonalActivity.this, 2101);
                    }

                    @Override
                    public void isAlbum() {
                        cameraDialog.dismiss();
                        ImageSelectUtil.selectSinglePic(PersonalActivity.this, 2101);
                    }
                });
                cameraDialog.show();

                break;
        }
    }


    /**
     * Tears down the session in this order: analytics sign-off, delete the local user records,
     * clear the "token" preferences, close the chat database, clear SpUtil storage, stop push, log
     * out of EMClient, and only then open LoginActivity. This activity is not finished here.
     */
    private void logout() {
        MobclickAgent.onProfileSignOff();
        userDao.deleteAll();
        SharedPreferences preferences = SxApp.getInstance().getAppContext().getSharedPreferences("token", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        // commit writes synchronously, so the cleared token is on disk before the login screen
        // starts.
        editor.commit();
        DemoDBManager.getInstance().closeDB();
        SpUtil.clear(this);
        JPushHelper.getInstance().stopJPush();
        // The null callback means the outcome of the chat logout is not observed before
        // navigation.
        EMClient.getInstance().logout(false, null);
        LoginActivity.start(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent, such as from a cancelled pick, is ignored.
        if (requestCode == 2101 && data != null) {
            ArrayList<String> result = data.getStringArrayListExtra("select_result");
            // Only exactly one selected path is uploaded; zero or several paths are dropped
            // without a message.
            if (result.size() == 1) {
                compressAndUpload(result.get(0));
            }
        }else if(requestCode == 2103&&data!=null){
            // Any non-null returned intent updates the label; resultCode is not consulted.
            String nickname=data.getStringExtra("nickname");
            nickName.setText(nickname);
        }
    }

    /**
     * Compresses first and uploads only from the success callback. A compression error just
     * restores the content view, and nothing is sent.
     */
    public void compressAndUpload(String path) {
        showLoadingDialog();
        LubanUtil.compressImage(this, new File(path), new OnCompressImageListerer() {
            @Override
            public File onCompressSuccess(File file) {
                uploadImage(file);
                // Hands the same compressed file back to the listener after starting the upload.
                return file;
            }

            @Override
            public void onCompressError() {
                hideProgress();
                activityUtils.showToast("图片压缩失败");
            }
        });
    }

    /**
     * Sends a one-element file list. A network failure only logs and restores the content view,
     * with no toast.
     */
    private void uploadImage(File file) {
        List<File> files = new ArrayList<>();
        files.add(file);
        HttpClient.uploadFiles(ApiConfig.baseUrl + api.function.AD_PIC, files, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request call, IOException e) {
                LogUtils.e("IOException e " + e);
                hideProgress();
            }

            @Override
            public void requestSuccess(String result) throws Exception {

                LogUtils.d("result " + result);
                IconPathBean iconBean = GsonUtil.GsonToBean(result, IconPathBean.class);
                // The code is compared as a string and exactly one URI is required. For example,
                // code "200" with uris ["a.jpg"] calls updateAvatar("a.jpg"), while two URIs show
                // the upload-failed toast.
                if (iconBean.getCode().equals("200") && iconBean.getUris().size() == 1) {
                    updateAvatar(iconBean.getUris().get(0));
                } else {
                    hideProgress();
                    activityUtils.showToast("图片上传失败");
                }
            }
        });
    }

    /**
     * Does nothing when there is no local record. Otherwise it posts the record's account together
     * with the new avatar URL.
     */
    public void updateAvatar(final String avatar) {
        if (userInfos != null && userInfos.size() > 0) {
            Map<String, String> map = RequestParams.getInstance().buildAvatarParams(userInfos.get(0).getUseraccount(), avatar);
            HttpClient.postForm(ApiConfig.baseUrl + "/user/modifyImage", map, new HttpClient.Callback() {
                @Override
                public void requestFailure(Request call, IOException e) {
                    LogUtils.e("IOException e:" + e);
                    hideProgress();
                    activityUtils.showToast("图片上传失败");
                }

                @Override
                public void requestSuccess(String result) throws Exception {
                    LogUtils.e("result:" + result);
                    hideProgress();
                    IconPathBean modifyBean = GsonUtil.GsonToBean(result, IconPathBean.class);
                    // On "200" it updates the in-memory record, saves it through the DAO, and
                    // reloads headImage as a circle image, so the next showUserInfo shows the new
                    // URL.
                    if (modifyBean.getCode().equals("200")) {
                        activityUtils.showToast("更新头像成功");
                        ((UserInfoBean) (userInfos.get(0))).setImageurl(avatar);
                        userDao.update(userInfos.get(0));
                        GlideUtil.loadCircleImage(PersonalActivity.this, StringUtils.safeImageUrl(avatar), headImage);
                    } else {

                        hideProgress();
                        activityUtils.showToast("更新头像失败");
                    }
                }
            });
        }
    }


}
