/*
 * Bottom sheet that lists the user's contact groups and moves one friend into the group the user
 * taps. The names are copied from the application's currentGroup data in order, so a list position
 * maps directly back to a GroupBean. A tap sends ContactApi.changeGroup with the caller-set
 * groupId, the current user's IM name and the chosen group's id. On success it shows the server's
 * message, notifies the optional listener and closes; on failure it shows a fixed message and
 * closes.
 */
package com.example.tianheng.tianheng.shenxing.chat.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.app.SxApp;
import com.example.tianheng.tianheng.shenxing.chat.api.ContactApi;
import com.google.gson.Gson;
import com.hyphenate.chatuidemo.model.Group;

import java.util.ArrayList;
import java.util.List;

public class BottomGroupDialogFragment extends BottomSheetDialogFragment implements AdapterView.OnItemClickListener {

    ListView listView;
    /**
     * Set in onCreate, before onCreateView and the click handler read currentGroup and the current
     * user from it.
     */
    SxApp app;
    List<String> groupNames = new ArrayList<>();
    /**
     * Set by the caller before the sheet is shown; it is sent as the imFriendUserName of the
     * update request.
     */
    public String groupId;
    public GroupChangeListener listener;
    public interface GroupChangeListener {
        void onGroupChanged();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (SxApp) getActivity().getApplication();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_bottom_group_chage, null, false);
        listView = (ListView) inflate.findViewById(R.id.listView);

            // Cleared first because onCreateView can run again for the same fragment instance,
            // which would otherwise add every name twice.
            groupNames.clear();
            loadGroups();
            listView.setAdapter(new GroupAdapter());
            listView.setOnItemClickListener(this);

        return inflate;
    }

    private void loadGroups() {
        // Names are copied in currentGroup's order, so list row i matches group i there.
        List<Group.GroupBean> data = app.currentGroup.getData();
        for (int i = 0;i<data.size();i++ ) {
            String groupName = data.get(i).getGroupName();
            groupNames.add(groupName);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Relies on that index match: the tapped position picks the GroupBean directly from
        // currentGroup's data.
        changeGroup((Group.GroupBean)app.currentGroup.getData().get(i));
    }

    private void changeGroup(Group.GroupBean groupBean) {
       // Sends groupId as the friend, the logged-in user's IM name as the owner and the chosen
       // group's imUserGroupId as the target group.
       ContactApi.changeGroup(groupId, app.getCurrentUserInfo().getImUserName(), groupBean.getImUserGroupId(), new ContactApi.ContactCallback() {
           @Override
           public void onSuccess(String result) {
               // The reply is parsed as a Group only to show its msg text in a toast.
               Group group = new Gson().fromJson(result, Group.class);
               Toast.makeText(getActivity(), group.getMsg(), Toast.LENGTH_SHORT).show();
               // The listener is called before the sheet closes, so the caller can refresh its
               // list.
               if (listener != null) {
                   listener.onGroupChanged();
               }
               dismiss();
           }

           @Override
           public void onFailure(Exception exception) {
               // On failure the sheet shows a fixed "move failed" message, prints the stack trace
               // and closes.
               Toast.makeText(getActivity(), "移动失败", Toast.LENGTH_SHORT).show();
               exception.printStackTrace();
               dismiss();
           }
       });
    }

    public class GroupAdapter extends BaseAdapter {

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
            View inflate = getLayoutInflater().inflate(R.layout.item_group, null, false);
            TextView textView = inflate.findViewById(R.id.txt_group_name);
            textView.setText(groupNames.get(i));
            return inflate;
        }
    }
}
