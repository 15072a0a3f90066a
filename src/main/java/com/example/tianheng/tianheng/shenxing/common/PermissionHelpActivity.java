/*
 * Hosts one runtime permission request. It reads the permission names and request code from the
 * intent, asks the system for them, hands the result to the PermissionUtil singleton and then
 * closes. Requesting only when savedInstanceState is null stops a recreated instance from asking
 * twice. onNewIntent repeats the request when a running instance is reused.
 */
package com.example.tianheng.tianheng.shenxing.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.example.tianheng.tianheng.util.PermissionUtil;

public class PermissionHelpActivity extends Activity{


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(savedInstanceState==null){


			//动态获取权限
			requestPermissionsFromIntent(getIntent());
		}

	}
	@Override
	protected void onNewIntent(Intent intent) {
		requestPermissionsFromIntent(intent);
	}
	@TargetApi(Build.VERSION_CODES.M)
	private void requestPermissionsFromIntent(Intent intent) {


		// The request code falls back to 42 when the intent carries none.
		ActivityCompat.requestPermissions(this,
				intent.getStringArrayExtra("permissions"),
				intent.getIntExtra("requestCode", 42));

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {

		//返回请求权限结果
		PermissionUtil.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
		finish();
	}

}
