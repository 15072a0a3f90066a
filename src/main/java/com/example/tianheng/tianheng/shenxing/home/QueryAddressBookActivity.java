/*
 * Reads the phone's contacts into a checkable list and posts the checked ones, with the fleet id,
 * to the phone-book upload endpoint. onCreate wires the views and builds a ContactAdapter whose
 * name and phone come from ContactBean, then fills it from readContacts inside the permission
 * callback. The send button runs inviteContacts, which takes the adapter's checked rows and closes
 * the screen only on a reply with code 200. The selection lives only inside the adapter, as a set
 * of row positions that is emptied whenever the list is replaced.
 */
package com.example.tianheng.tianheng.shenxing.home;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.adapter.CommonRecyclerAdapter;
import com.example.tianheng.tianheng.model.ContactBean;
import com.example.tianheng.tianheng.model.FleetBean;
import com.example.tianheng.tianheng.model.api;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.home.params.RequestParams;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;
import com.example.tianheng.tianheng.util.PermissionUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;

/**
 * Description: 通讯录邀请司机. Lists the phone's contacts; the chosen ones are sent with the fleet
 * id as the fleet's contacts (invitations), then the screen closes with RESULT_OK.
 */
public class QueryAddressBookActivity extends BaseActivity<Object> {

    private TextImageView title;
    private RecyclerView recyclerView;
    private TextView tvSend;
    private LinearLayout noMessLinear;

    private ActivityUtils activityUtils;
    private ContactAdapter<ContactBean> adapter;
    /**
     * Read from the "fleetId" extra and passed unchanged into the request params; getStringExtra
     * gives null when the extra is absent.
     */
    private String fleetId;

    @Override
    protected void setContentLayout() {
        AppUtil.setStatus(this);
        setContentView(R.layout.query_address_book);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityUtils = new ActivityUtils(this);
        fleetId = getIntent().getStringExtra("fleetId");
        title = findViewById(R.id.title);
        recyclerView = findViewById(R.id.recyclerview);
        tvSend = findViewById(R.id.tv_send);
        noMessLinear = findViewById(R.id.noMessLinear);
        title.setText("通讯录");
        // The shared layout's side bar and add row are hidden, so only the contact list and the
        // send button remain.
        findViewById(R.id.sideBar).setVisibility(View.GONE);
        findViewById(R.id.rel_add).setVisibility(View.GONE);
        findViewById(R.id.toolbar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSend.setText("邀请");
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inviteContacts();
            }
        });

        // The anonymous subclass supplies the two accessors, so the shared adapter can bind
        // ContactBean rows without knowing the type.
        adapter = new ContactAdapter<ContactBean>(this) {
            @Override
            protected String nameOf(ContactBean item) {
                return item.getName();
            }

            @Override
            protected String phoneOf(ContactBean item) {
                return item.getTelPhone();
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The list is filled only from this Runnable; until PermissionUtil runs it, the adapter
        // stays empty. The empty view is shown when readContacts returns no rows.
        PermissionUtil.getInstance().onPermissionsRun(this, ApiConfig.PERMISSIONS, new Runnable() {
            @Override
            public void run() {
                List<ContactBean> contacts = readContacts(QueryAddressBookActivity.this);
                noMessLinear.setVisibility(contacts.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.setList(contacts);
            }
        });
    }

    /**
     * The phone's contacts with a number, in the phone book's own sort order; one entry per
     * number, spaces and dashes taken out.
     */
    public static List<ContactBean> readContacts(Context context) {
        List<ContactBean> contacts = new ArrayList<>();
        // The projection order fixes the column indexes 0 (name) and 1 (number) read below; rows
        // come back sorted by SORT_KEY_PRIMARY.
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY);
        // The resolver may return a null cursor, and then the caller simply gets an empty list.
        if (cursor == null) {
            return contacts;
        }
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                String number = cursor.getString(1);
                // Rows with no number are skipped. A contact with two numbers yields two entries
                // with the same name.
                if (!TextUtils.isEmpty(number)) {
                    // Only spaces and dashes are removed, so "138 1234-5678" becomes
                    // "13812345678", while characters such as "+" or parentheses stay.
                    contacts.add(new ContactBean(name, number.replace(" ", "").replace("-", "")));
                }
            }
        } finally {
            // The cursor is closed in finally, so it is released even when a getString call
            // throws.
            cursor.close();
        }
        return contacts;
    }

    private void inviteContacts() {
        List<ContactBean> selected = adapter.getSelected();
        // With nothing checked, a toast is shown and no request is sent.
        if (selected.isEmpty()) {
            activityUtils.showToast("请选择联系人");
            return;
        }
        // The loading dialog opens before the request; a failure goes to the base class's onError
        // with the exception, and a success closes it through hideProgress.
        showLoadingDialog();
        Map<String, Object> params = RequestParams.getInstance().buildFleetContactsParams(fleetId, selected);
        HttpClient.postJsonObject(ApiConfig.baseUrl + api.function.PHONE_BOOK_UPLOAD, params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e:" + e);
                onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result:" + result);
                hideProgress();
                // A reply that Gson cannot turn into a FleetBean gives the "invite failed" toast,
                // and the screen stays open.
                FleetBean fleetBean = GsonUtil.GsonToBean(result, FleetBean.class);
                if (fleetBean == null) {
                    activityUtils.showToast("邀请失败");
                    return;
                }
                // The server's message is shown whatever the code. Only code 200 sets RESULT_OK
                // and finishes; any other code leaves the screen open with its checks kept.
                activityUtils.showToast(fleetBean.getMsg());
                if (fleetBean.getCode() == 200) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    /**
     * Contact rows (name, phone) with a check box; the checked rows are kept by position. Also used by
     * addPersonActivity for its phone-book rows.
     */
    public abstract static class ContactAdapter<T> extends CommonRecyclerAdapter<T> {
        /**
         * Holds positions, not items, so it is only meaningful for the current mList; setList
         * clears it.
         */
        private Set<Integer> checked = new HashSet<>();

        public ContactAdapter(Context context) {
            super(context);
        }

        protected abstract String nameOf(T item);

        protected abstract String phoneOf(T item);

        @Override
        public void setList(List<T> list) {
            // Clearing before the list is swapped keeps old positions from checking unrelated rows
            // of the new list.
            checked.clear();
            super.setList(list);
        }

        /**
         * Walks mList by index, so the result follows list order, not the order of the taps. For
         * example, tapping rows 3 and then 1 returns the items at 1 and 3.
         */
        public List<T> getSelected() {
            List<T> selected = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                if (checked.contains(i)) {
                    selected.add(mList.get(i));
                }
            }
            return selected;
        }

        @Override
        public RecyclerView.ViewHolder commonCreateViewHolder(ViewGroup parent, int viewType) {
            return new ContactHolder(mInflater.inflate(R.layout.item_address_book, parent, false));
        }

        @Override
        public void commonBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ContactHolder contactHolder = (ContactHolder) holder;
            contactHolder.tvName.setText(nameOf(mList.get(position)));
            contactHolder.tvPhone.setText(phoneOf(mList.get(position)));
            // The check box is set from the set on every bind, because a recycled holder still
            // shows the previous row's state.
            contactHolder.cbSelect.setChecked(checked.contains(position));
        }

        private class ContactHolder extends RecyclerView.ViewHolder {
            private TextView tvName;
            private TextView tvPhone;
            private CheckBox cbSelect;

            ContactHolder(View itemView) {
                super(itemView);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                tvPhone = (TextView) itemView.findViewById(R.id.tv_phone);
                cbSelect = (CheckBox) itemView.findViewById(R.id.cb_select);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // NO_POSITION comes back while the holder has no row (detached, or waiting
                        // for a layout), and the tap is then ignored.
                        int pos = getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // Toggle: Set.remove returns true when the position was checked and
                        // removes it; otherwise the position is added.
                        if (!checked.remove(pos)) {
                            checked.add(pos);
                        }
                        // Only this holder's box is updated, without notifying the adapter, so no
                        // rebind is needed for a tap.
                        cbSelect.setChecked(checked.contains(pos));
                    }
                });
            }
        }
    }
}
