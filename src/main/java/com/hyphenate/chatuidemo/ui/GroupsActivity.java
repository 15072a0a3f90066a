/*
 * Builds a list screen of the user's groups in code and keeps two parallel lists: groups holds the
 * EMGroup objects and names holds the labels the adapter shows, both refilled by show. onResume
 * first shows the groups the client already holds, then starts a thread that fetches the joined
 * groups from the server and posts them to the main thread to replace the list. A tap maps the row
 * position into groups and starts ChatActivity with that group's id and name.
 */
package com.hyphenate.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

/**
 * The groups the user belongs to; tapping one opens its group chat. The list is shown from what
 * the IM client holds and read again from the IM server on every resume. Views are built in code.
 */
public class GroupsActivity extends BaseActivity {

    /**
     * Set in onCreate and cleared in onDestroy only if it still points at this screen, so a newer
     * instance is not wiped.
     */
    public static GroupsActivity instance;

    private final List<EMGroup> groups = new ArrayList<EMGroup>();
    private final List<String> names = new ArrayList<String>();
    private ArrayAdapter<String> adapter;
    private TextView empty;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EaseTitleBar titleBar = new EaseTitleBar(this);
        titleBar.setTitle("群聊");
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back(v);
            }
        });
        root.addView(titleBar);
        empty = new TextView(this);
        empty.setText("暂无群聊");
        empty.setVisibility(View.GONE);
        root.addView(empty);
        ListView listView = new ListView(this);
        // The adapter reads names directly, so show must change that list in place before calling
        // notifyDataSetChanged.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions match indexes in groups because show fills both lists from the
                // same source in one pass.
                EMGroup group = groups.get(position);
                Intent intent = new Intent(GroupsActivity.this, ChatActivity.class);
                intent.putExtra("chatType", 2);
                intent.putExtra("userId", group.getGroupId());
                intent.putExtra("nickName", group.getGroupName());
                startActivity(intent);
            }
        });
        // Height 0 with weight 1 lets the list take whatever space the title bar and the empty
        // text leave.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    @Override
    public void onResume() {
        super.onResume();
        show(EMClient.getInstance().groupManager().getAllGroups());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A blocking server call, kept off the main thread.
                    final List<EMGroup> joined = EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
                    // show touches views, so the result is posted to the main looper.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            show(joined);
                        }
                    });
                } catch (HyphenateException e) {
                    // On failure, the list shown from the client stays as it is.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void show(List<EMGroup> list) {
        groups.clear();
        groups.addAll(list);
        names.clear();
        for (EMGroup g : list) {
            names.add(g.getGroupName());
        }
        adapter.notifyDataSetChanged();
        empty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
