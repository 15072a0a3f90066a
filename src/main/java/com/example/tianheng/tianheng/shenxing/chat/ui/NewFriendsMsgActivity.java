/*
 * Lists stored invite messages in the reverse of the order the DAO returns them, and resets the
 * unread invite count each time the screen opens. A tapped row whose message has no group name
 * opens UserProfileActivity for the sender, and rows with a group name do nothing. Rows are shown
 * again when a sender's nickname comes in ("action_contact_changed").
 */
package com.example.tianheng.tianheng.shenxing.chat.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.example.tianheng.tianheng.R;
import com.hyphenate.chatuidemo.adapter.custom.NewFriendsMsgAdapter;
import com.hyphenate.chatuidemo.db.InviteMessgeDao;
import com.hyphenate.chatuidemo.domain.InviteMessage;
import com.hyphenate.chatuidemo.ui.BaseActivity;
import com.hyphenate.chatuidemo.ui.UserProfileActivity;

import java.util.Collections;
import java.util.List;

public class NewFriendsMsgActivity extends BaseActivity implements NewFriendsMsgAdapter.OnRowClick{

	private BroadcastReceiver contactChanged;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_activity_new_friends_msg);
		ListView listView = (ListView) findViewById(R.id.list);
		InviteMessgeDao dao = new InviteMessgeDao(this);
		List<InviteMessage> msgs = dao.getMessagesList();
        // Reversed in place; this same list object is handed to the adapter.
        Collections.reverse(msgs);
		setMessageList(msgs);
		NewFriendsMsgAdapter adapter = new NewFriendsMsgAdapter(this, 1, msgs);
		listView.setAdapter(adapter);
		// The count is cleared only after the messages are loaded, and it is cleared on every
		// open.
		dao.saveUnreadMessageCount(0);
		// The row click handler is attached after the adapter is set.
		adapter.onClick = this;
		contactChanged = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				adapter.notifyDataSetChanged();
			}
		};
		LocalBroadcastManager.getInstance(this).registerReceiver(contactChanged, new IntentFilter("action_contact_changed"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(contactChanged);
	}

    private void setMessageList(List<InviteMessage> msgs) {
    }

    @Override
    public void back(View view) {
		finish();
	}

    @Override
    public void onClick(InviteMessage msg) {
        // An empty or null group name marks a person's invite; only those open the sender's
        // profile, passed as the "username" extra.
        if (TextUtils.isEmpty(msg.getGroupName())) {
            Intent i = new Intent(this, UserProfileActivity.class);
            i.putExtra("username", msg.getFrom());
            startActivity(i);
        }
    }
}
