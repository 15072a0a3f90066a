/*
 * Second registration step, where the user picks an avatar and enters a nickname that the
 * presenter submits as a profile update. start carries the registration result into the screen,
 * and onCreate takes the id card sequence number and the state from it. On success,
 * onRegisterResult routes either back to login or on to the auth screen, depending on that state.
 * An avatar comes from the album (request 101) or the camera (103). Either source is passed
 * through the crop screen (102), and the cropped Uri is shown and kept for upload.
 */
package com.example.tianheng.tianheng.shenxing.register;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.clipview.ClpImageActivity;
import com.example.tianheng.tianheng.model.RegisterBean;
import com.example.tianheng.tianheng.permission.PermissionCallback;
import com.example.tianheng.tianheng.permission.PermissionRequest;
import com.example.tianheng.tianheng.permission.PermissionRequester;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.login.LoginActivity;
import com.example.tianheng.tianheng.shenxing.mine.MineAuthActivity;
import com.example.tianheng.tianheng.shenxing.register.presenter.RegisterPresenter;
import com.example.tianheng.tianheng.shenxing.register.presenter.contract.RegisterContract;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.CommonDialog;
import com.example.tianheng.tianheng.util.FileProviderUtil;
import com.example.tianheng.tianheng.util.PermissionUtil;
import com.example.tianheng.tianheng.util.SpUtil;
import com.example.tianheng.tianheng.util.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.Calendar;
import java.util.List;

public class PerfectActivity extends BaseActivity<Object> implements RegisterContract.View {
  @BindView(R.id.toolbar_left)
  ImageView toolbarLeft;
  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.sdv_userUrl)
  SimpleDraweeView sdvUserUrl;
  @BindView(R.id.et_nickname)
  EditText etNickname;
  @BindView(R.id.tv_next_perfect)
  TextImageView tivNext;
  private ActivityUtils activityUtils;
  /**
   * Holds the latest image Uri and stays null until a pick succeeds. Each step overwrites it, so
   * the value submitted is the last one set, normally the crop result.
   */
  private Uri imageUri;
  /**
   * Target file for the camera shot; openCamera sets it and request 103 reads it back.
   */
  private File cameraFile;
  private RegisterPresenter presenter;
  private int idCardSeqNo;//完善信息依据的身份证号
  private String nickname;
  /**
   * State from the registration result: 2 sends the user to log in again after the update, and any
   * other value goes to the auth screen.
   */
  private Integer state;

  /**
   * Passes the bean as a serializable extra. onCreate reads it back and needs both the bean and
   * its data to be non-null.
   */
  public static void start(Context context, RegisterBean bean) {
    Intent intent = new Intent();
    intent.setClass(context, PerfectActivity.class);
    intent.putExtra("bean", bean);
    context.startActivity(intent);
  }

  @Override
  protected void setContentLayout() {
    setContentView(R.layout.laypou_perfect_info);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    title.setText("完善信息");
    AppUtil.setStatus(this);
    activityUtils = new ActivityUtils(this);
    RegisterBean bean = (RegisterBean) getIntent().getSerializableExtra("bean");
    idCardSeqNo = bean.getIdcardseqno();
    state = bean.getData().getState();
    presenter = new RegisterPresenter(this, this);
  }

  @Override
  public void onRegisterResult(RegisterBean bean) {
    // Hides the dialog opened on submit before the result is checked; a null bean ends here with
    // no message.
    hideProgress();
    if (bean != null) {
      String code = bean.getCode();
      String msg = bean.getmsg();
      if (code.equals("200")) {
        activityUtils.showToast(msg);
        // Saves the nickname read when submit was tapped, not the field's current text.
        SpUtil.putString(PerfectActivity.this, "nickname", nickname);
        if (state == 2) {
          activityUtils.showToast("请重新登陆");
          LoginActivity.start(PerfectActivity.this);
        }else {
          MineAuthActivity.start(PerfectActivity.this, state);
        }
        // finish runs on both success paths, so back does not return to this form.
        finish();
      } else {
        activityUtils.showToast(msg);
      }
    }
  }

  @Override
  public void onCodeResult(RegisterBean bean) {

  }

  @OnClick({R.id.toolbar_left, R.id.tv_next_perfect, R.id.sdv_userUrl})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.toolbar_left:
        finish();
        break;
      case R.id.tv_next_perfect:
        // Only emptiness is checked before submitting.
        nickname = etNickname.getText().toString();
        if (StringUtils.isEmpty(nickname)) {
          activityUtils.showToast("请输入昵称");
        } else {
          showLoadingDialog();
          //imageUri这里可能会为null  ,考虑是否要进行判断提示用户
          presenter.updateProfile(this, nickname, imageUri, String.valueOf(idCardSeqNo));
        }

        break;
      case R.id.sdv_userUrl:
        showPhotoDialog();
        break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Each branch acts only on RESULT_OK, so a cancelled pick, shot or crop leaves imageUri and
    // the avatar unchanged.
    switch (requestCode) {
      case 101:
        if (resultCode == RESULT_OK) {
          // Album result: the picked Uri is stored and handed on to cropping.
          imageUri = data.getData();
          loadImageFromUri(imageUri);
        }
        break;
      case 102: {
        if (resultCode == RESULT_OK) {
          // Crop result: its Uri replaces the source Uri and becomes what is shown and uploaded.
          imageUri = data.getData();
          sdvUserUrl.setImageURI(imageUri);
        }
        break;
      }
      case 103:
        if (resultCode == RESULT_OK) {
          // Camera result: the Uri is rebuilt from cameraFile rather than read from the returned
          // intent.
          imageUri = FileProviderUtil.getBuildNUri(this, cameraFile);
          loadImageFromUri(imageUri);
        }
        break;
    }
  }

  /**
   * Sends a source image to the crop screen and waits for request 102; a null Uri does nothing.
   */
  public void loadImageFromUri(Uri photoUri) {
    if (photoUri == null) {
      return;
    }
    Intent clpIntent = new Intent();
    clpIntent.setClass(PerfectActivity.this, ClpImageActivity.class);
    clpIntent.setData(photoUri);
    startActivityForResult(clpIntent, 102);
  }

  private void showPhotoDialog() {
    // The dialog stays open until a permission check lets openAlbum or openCamera run, and that
    // run dismisses it.
    final CommonDialog.CameraDialog dialog = new CommonDialog.CameraDialog(PerfectActivity.this);
    dialog.showAlbum();
    dialog.setOnDialogClickListener(new CommonDialog.CameraDialog.OnDialogClickListener() {
      @Override
      public void isCamera() {//照相机
        // 检查权限
        PermissionUtil.onPermissionsRun(PerfectActivity.this, ApiConfig.PHOTO_PERMISSIONS, new Runnable() {
          @Override
          public void run() {
            openCamera();
            dialog.dismiss();
          }
        });
      }

      @Override
      public void isAlbum() {//相册
        PermissionUtil.onPermissionsRun(PerfectActivity.this, ApiConfig.PHOTO_PERMISSIONS, new Runnable() {
          @Override
          public void run() {
            openAlbum();
            dialog.dismiss();
          }
        });
        // After the album check, a separate request is made for storage and camera permission; its
        // only visible effect is a toast on denial.
        PermissionRequester.getInstance(PerfectActivity.this)
            .request(new PermissionRequest.Builder()
                    .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).build(),
                new PermissionCallback() {
                  @Override
                  public void onGranted() {

                  }

                  @Override
                  public void onDenied(List<String> deniedPermissions) {
                    activityUtils.showToast("权限拒绝");
                  }
                });
      }
    });
    dialog.show();
  }

  //打开相册
  private void openAlbum() {
    Log.d("dev", "*****************打开图库********************");
    // Uses ACTION_PICK on the external images collection, wrapped in a chooser; the result returns
    // as request 101.
    Intent photopicker = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    photopicker = Intent.createChooser(photopicker, "请选择图片");
    startActivityForResult(photopicker, 101);
  }

  //打开相机
  private void openCamera() {
    // If no camera app can handle the capture intent, the method returns without any feedback.
    Log.d("dev", "*****************打开相机********************");
    //MediaStore.ACTION_IMAGE_CAPTURE 静态常量就代表的是打开相机的动作
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    //来判断一下，intent指定的事件有没有对应的action处理activity
    if (intent.resolveActivity(getPackageManager()) != null) {
      // The file is named after the current time in milliseconds, so each shot gets a new name in
      // the public DCIM folder.
      cameraFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath(),
          Calendar.getInstance().getTimeInMillis() + ".jpg");

      if (cameraFile != null) {
        ContentValues contentValues = new ContentValues(1);
        //首先把文件的绝对路径存储在内容提供者的数据库中
        contentValues.put(MediaStore.Images.Media.DATA, cameraFile.getAbsolutePath());
        // Registering the path first gives a content Uri for the camera app to write into. That
        // Uri is not kept, and request 103 rebuilds one from cameraFile instead.
        Uri fileUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, 103);
      } else {
        activityUtils.showToast("打开照相机失败");
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }
}
