/*
 * Searches for IM accounts by the typed name, lists the matches, and sends a friend request for
 * the row whose add button is tapped. searchContact GETs /chat/listimaccount, parses the reply
 * with Gson into IMInfo and replaces the contacts list that SearchResultAdapter reads. Tapping a
 * row's add button stores that row's IM name in selectedUsername and calls addContact. addContact
 * rejects the current user and existing contacts, then sends the request through EMClient on a
 * background thread. One ProgressDialog is created lazily and reused by both the search and the
 * add flow.
 */
package com.example.tianheng.tianheng.shenxing.chat.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.shenxing.chat.UserDetailActivity;
import com.example.tianheng.tianheng.shenxing.home.params.RequestParams;
import com.example.tianheng.tianheng.util.StringUtils;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.model.IMInfo;
import com.hyphenate.chatuidemo.ui.BaseActivity;
import com.hyphenate.easeui.widget.EaseAlertDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 查找好友界面,搜索
 *
 */
public class AddContactActivity extends BaseActivity implements TextView.OnEditorActionListener{
	private EditText searchInput;
	private TextView nameView;
	private Button searchButton;
	private RelativeLayout userLayout;
	private ProgressDialog progressDialog;
	/**
	 * Target of addContact; getView overwrites it with each row it binds, and the add button's
	 * onClick sets it again just before calling addContact, so the tapped row is the one used.
	 */
	private String selectedUsername;
	ImageView avatar;
    SearchResultAdapter adapter = new SearchResultAdapter();
	/**
	 * Backing list for SearchResultAdapter; only a non-empty search reply replaces its contents.
	 */
	List<IMInfo.DataBean> contacts = new ArrayList<>();
	IMInfo imInfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_activity_add_contact);
		TextView mTextView = (TextView) findViewById(R.id.add_list_friends);
		searchInput = ((EditText) findViewById(R.id.edit_note));
		String strAdd = getResources().getString(R.string.add_friend);
		mTextView.setText(strAdd);
		String strUserName = getResources().getString(R.string.user_name);
		searchInput.setHint(strUserName);
		userLayout = (RelativeLayout) findViewById(R.id.ll_user);
		nameView = (TextView) findViewById(R.id.name);
		avatar = (ImageView) findViewById(R.id.avatar);
		searchButton = (Button) findViewById(R.id.search);
		// Routes the keyboard's search key to searchContact, so the soft keyboard and the search
		// button share one path.
		searchInput.setOnEditorActionListener(this);
		ListView list = (ListView) findViewById(R.id.list);
		
		list.setAdapter(adapter);
	}

	public void searchContact(View view) {
		// The input is lowercased before the empty check and the request, so "Bob" is searched as
		// "bob".
		final String name = searchInput.getText().toString().toLowerCase();
		if (TextUtils.isEmpty(name)) {
			new EaseAlertDialog(this, R.string.Please_enter_a_username).show();
			return;
		}
		String searchType = searchButton.getText().toString();
		// Created once on first use and then reused here and in addContact.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
			progressDialog.setMessage("请稍后...");
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();

		// The request is sent only when the button's label equals this string.
		if("搜索".equals(searchType)){
			Map map = RequestParams.getInstance().buildPhoneParams(name,"1");
			HttpClient.getWithParams(ApiConfig.baseUrl+"/chat/listimaccount", map, new HttpClient.Callback() {
                @Override
                public void requestFailure(Request request, IOException e) {
                    // A transport failure shows the same "user does not exist" toast as an empty
                    // result.
                    progressDialog.dismiss();
					Toast.makeText(AddContactActivity.this,"用户不存在",Toast.LENGTH_SHORT).show();
				}

                @Override
                public void requestSuccess(String result) {
                    progressDialog.dismiss();
					Gson gson = new Gson();
					imInfo = gson.fromJson(result,IMInfo.class);
					// A null reply, missing data or an empty list each count as no such user, and
					// the previous results stay on screen.
					if(imInfo==null||imInfo.getData()==null||imInfo.getData().isEmpty()){
						Toast.makeText(AddContactActivity.this,"用户不存在",Toast.LENGTH_SHORT).show();
					}else{
							// Clearing before adding replaces the old results instead of appending
							// to them.
							contacts.clear();
							adapter.notifyDataSetChanged();
						contacts.addAll(imInfo.getData());
						adapter.notifyDataSetChanged();
					}
                }
            });
		}
		
	}

	/**
	 * 添加contact
	 * 
	 * @param view
	 */
	public void addContact(View view) {
		// Checks run in order: the user's own name first, then existing contacts; an existing
		// contact who is also in the block list gets its own message.
		if (EMClient.getInstance().getCurrentUser().equals(selectedUsername)) {
			new EaseAlertDialog(this, R.string.not_add_myself).show();
			return;
		}

		if (DemoHelper.getInstance().getContactList().containsKey(selectedUsername)) {
			if (EMClient.getInstance().contactManager().getBlackListUsernames().contains(selectedUsername)) {
				new EaseAlertDialog(this, R.string.user_already_in_contactlist).show();
				return;
			}
			new EaseAlertDialog(this, R.string.This_user_is_already_your_friend).show();
			return;
		}

		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		String stri = getResources().getString(R.string.Is_sending_a_request);
		progressDialog.setMessage(stri);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();

		// The SDK request is sent on a new thread so the UI thread is not blocked; the dialog and
		// toast updates go back through runOnUiThread because views may only change on the UI
		// thread.
		new Thread(new Runnable() {
			public void run() {

				try {
					String s = getResources().getString(R.string.Add_a_friend);
					EMClient.getInstance().contactManager().addContact(selectedUsername, s);
					runOnUiThread(new Runnable() {
						public void run() {
							progressDialog.dismiss();
							String s1 = getResources().getString(R.string.send_successful);
							Toast.makeText(getApplicationContext(), s1, Toast.LENGTH_LONG).show();
						}
					});
				} catch (final Exception e) {
					runOnUiThread(new Runnable() {
						public void run() {
							progressDialog.dismiss();
							String s2 = getResources().getString(R.string.Request_add_buddy_failure);
							// The exception's message is appended to the failure text.
							Toast.makeText(getApplicationContext(), s2 + e.getMessage(), Toast.LENGTH_LONG).show();
						}
					});
				}
			}
		}).start();
	}

	public void goUserDetail(View view){
		// Expects the clicked view's tag to be an IMInfo.DataBean, as getView sets on the row root
		// and its ll_user view; that user's IM name goes to UserDetailActivity as the "username"
		// extra.
		IMInfo.DataBean dataBean = (IMInfo.DataBean) view.getTag();
		Intent intent = new Intent(this, UserDetailActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("username", dataBean.getImUserName());
		startActivity(intent);
	}

	@Override
	public void back(View v) {
		finish();
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (actionId) {
		case EditorInfo.IME_ACTION_SEARCH:
			searchContact(v);
			break;
		}
		// Returning false lets the default editor handling run as well.
		return false;
	}


	/**
	 * Lists search results from contacts. Row text, images and tags also come from contacts.
	 */
	class SearchResultAdapter extends BaseAdapter implements View.OnClickListener {

		@Override
		public int getCount() {
			return contacts.size();
		}

		@Override
		public Object getItem(int i) {
			return contacts.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			// A fresh row view is inflated on every call; the recycled view passed in is not used.
			View inflate = getLayoutInflater().inflate(R.layout.item_user_friend_search, null, false);
			TextView nameView = inflate.findViewById(R.id.name);
			ImageView avatar = inflate.findViewById(R.id.avatar);
			// Each bind overwrites selectedUsername with this row's IM name and hides the
			// activity's single-user layout.
			selectedUsername = contacts.get(i).getImUserName();
			// An empty search box is reported by searchContact; binding always fills the row.
			userLayout.setVisibility(View.GONE);
			nameView.setText(contacts.get(i).getNickname());
			// The image URL first passes through StringUtils.safeImageUrl; if Glide fails to load
			// it, the header_url drawable is shown.
			String s = StringUtils.safeImageUrl(contacts.get(i).getImageurl());
			Glide.with(AddContactActivity.this).load(s).apply(new RequestOptions().error
					(R.drawable.header_url)).into(avatar);
			// The same DataBean is set as the tag on the row, on its ll_user view and on its add
			// button, so goUserDetail and onClick can read it back.
			inflate.setTag(contacts.get(i));
			inflate.findViewById(R.id.ll_user).setTag(contacts.get(i));
			inflate.findViewById(R.id.add_list_friends).setOnClickListener(this);
			inflate.findViewById(R.id.add_list_friends).setTag(contacts.get(i));
			return inflate;
		}

		@Override
		public void onClick(View view) {
			// A view without a DataBean tag is ignored.
			IMInfo.DataBean dataBean = (IMInfo.DataBean) view.getTag();
			if (dataBean != null) {
				selectedUsername = dataBean.getImUserName();
				addContact(view);
			}
		}
	}
}
