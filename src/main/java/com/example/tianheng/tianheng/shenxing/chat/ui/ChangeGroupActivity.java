/*
 * Lists the current user's contact groups and moves the contact named by the "username" extra into
 * the tapped group. onCreate copies each group's name from app.currentGroup into groupNames, which
 * GroupNameAdapter renders. A tap indexes app.currentGroup's data by the same position, so both
 * lists must keep one order. changeGroup sends the move through ContactApi; on success it shows
 * the server's message, posts a sticky GroupChange with the target group's name and closes, and on
 * failure it shows an error and closes.
 */
package com.example.tianheng.tianheng.shenxing.chat.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.chat.api.ContactApi;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.google.gson.Gson;
import com.hyphenate.chatuidemo.bus.GroupChange;
import com.hyphenate.chatuidemo.model.Group;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChangeGroupActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Holds names in the same order as app.currentGroup's data; the adapter shows them, and
     * onItemClick relies on a row's position matching that data.
     */
    List<String> groupNames = new ArrayList<>();
    /**
     * The contact being moved, taken from the launching intent; it stays null if the extra is
     * absent.
     */
    String username;
    @BindView(R.id.title)
    TextImageView title;
    @BindView(R.id.listView)
    ListView listView;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        username =getIntent().getStringExtra("username");
        title.setText("移至分组");
        // Emptied before loadGroupNames appends, so the list holds exactly the current groups and no
        // duplicates.
        groupNames.clear();
        // Filled before the adapter is attached, so the list's first layout already has every row.
        loadGroupNames();
        listView.setAdapter(new GroupNameAdapter());
        listView.setOnItemClickListener(this);
    }

    /**
     * Appends names in data order; for example groups [A, B] give groupNames [A, B], so row 1
     * shows B and a tap on it moves the contact to B.
     */
    private void loadGroupNames(){
        List<Group.GroupBean> allGroup = app.currentGroup.getData();
        for (int i = 0; i < allGroup.size(); i++) {
            String groupName = allGroup.get(i).getGroupName();
            groupNames.add(groupName);
        }
    }

    /**
     * Supplies the layout that holds the title and list views the annotated fields bind to.
     */
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_change_group);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes app.currentGroup's data directly rather than groupNames, which picks
        // the right group because loadGroupNames copied the names in the same order.
        changeGroup(app.currentGroup.getData().get(i));
    }

    private void changeGroup(final Group.GroupBean fromUserGroup) {
        // Sends the contact's name, the current user's IM user name and the chosen group's id.
        ContactApi.changeGroup(username, app.getCurrentUserInfo().getImUserName(), fromUserGroup.getImUserGroupId(),
                new ContactApi.ContactCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // The response is parsed as a Group only to read its message for the
                        // toast.
                        final Group m = new Gson().fromJson(response, Group.class);
                        // The toast, the event post and finish all run through runOnUiThread
                        // rather than on the callback's thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ChangeGroupActivity.this, m.getMsg(), Toast.LENGTH_SHORT).show();
                                // Posted sticky, so a subscriber that registers after this screen
                                // closes still gets the group the contact was moved to.
                                EventBus.getDefault().postSticky(new GroupChange(fromUserGroup.getGroupName()));
                                finish();
                            }
                        });

                    }


                    @Override
                    public void onFailure(Exception e) {
                        // Any failure shows the fixed error text, prints the stack trace and
                        // closes the screen; nothing is retried.
                        Toast.makeText(ChangeGroupActivity.this, "移动失败", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                        finish();
                    }
                });
    }

    @OnClick(R.id.toolbar_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * Item ids are just positions, and each item is the group name at that position.
     */
    public class GroupNameAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return groupNames.size();
        }

        @Override
        public Object getItem(int i) {
            return groupNames.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call and the passed recycled view is ignored; each
            // row shows only one group name.
            view = ChangeGroupActivity.this.getLayoutInflater().inflate(R.layout.item_group_a, null, false);
            TextView txtGroupName = (TextView) view.findViewById(R.id.txt_group_name);
            txtGroupName.setText(groupNames.get(i));

            return view;
        }
    }
}
