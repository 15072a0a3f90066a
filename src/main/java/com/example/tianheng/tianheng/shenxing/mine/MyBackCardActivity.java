/*
 * Shows the user's bound bank cards in a list or, when there are none, a clickable placeholder
 * that leads to adding a card. onCreate builds the helpers, the requester and the list adapter.
 * Each onResume asks BoundBankListRequester for the cards of the first locally stored user. The
 * reply comes back through onBackCardLoaded, which refills the shared backCards list and switches
 * between the list and the placeholder. Adding a card first checks the stored user's state; users
 * not in state 2 or 3 get a dialog that leads to MineAuthActivity instead.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.adapter.CommonListAdapter;
import com.example.tianheng.tianheng.app.SxApp;
import com.example.tianheng.tianheng.greendao.UserInfoBeanDao;
import com.example.tianheng.tianheng.model.BackCardBean;
import com.example.tianheng.tianheng.model.UserInfoBean;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.mine.account.BoundBankListRequester;
import com.example.tianheng.tianheng.shenxing.mine.callback.BackCardCallbacks;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.CommonDialog;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class MyBackCardActivity extends BaseActivity<Object> implements BackCardCallbacks.BackCardCallback{

    @BindView(R.id.title)
    TextImageView title;
    @BindView(R.id.noBackTv)
    TextView noBackTv;
    @BindView(R.id.noBakCard)
    LinearLayout noBakCard;
    @BindView(R.id.listView)
    ListView listView;
    private ActivityUtils activityUtils;
    private BackCardAdapter backCardAdapter;
    /**
     * Loaded once from the local greenDAO table in initViews. Only element 0 is read, and loading
     * or adding cards does nothing when the table is empty.
     */
    private List<UserInfoBean> userInfos;
    /**
     * Created once and reused: each successful load clears it and refills it in place, then it is
     * handed to the adapter.
     */
    private List<BackCardBean.DataBean> backCards;
    private BoundBankListRequester backCardPresenter;
    private UserInfoBeanDao userInfoDao;

    @Override
    protected void setContentLayout() {
        AppUtil.setStatus(this);
        setContentView(R.layout.activity_mycard);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews writes to listView and noBackTv, so it has to run after super.onCreate, by
        // which point the bound views must already be set.
        initViews();
    }

    private void  initViews() {
        activityUtils = new ActivityUtils(this);
        userInfoDao = SxApp.getInstance().getDaoSession().getUserInfoBeanDao();
        userInfos = userInfoDao.loadAll();
        backCards = new ArrayList<>();
        backCardPresenter=new BoundBankListRequester(this);
        backCardAdapter=new BackCardAdapter(this);
        listView.setAdapter(backCardAdapter);

        noBackTv.setText("您还没有绑定银行卡\n请点击添加银行卡");
    }

    /**
     * 加载银行卡列表
     */
    private void loadBackCards() {
        // With no stored user this load sends no request.
        if (userInfos != null && userInfos.size() > 0) {
            // Concatenating with an empty string turns the id into the String the requester takes.
            backCardPresenter.requestBoundBanks(userInfos.get(0).getIdcardseqno() + "");
        }
    }

    @Override
    public void onBackCardLoaded(BackCardBean data) {
        // The code is compared as text, so the check works whatever type getCode returns. A null
        // or non-200 response leaves backCards as it was.
        if (data != null && String.valueOf(data.getCode()).equals("200")) {
            // A 200 response with null data also keeps the previous cards, so the list then
            // reflects the last load that returned data.
            if(data.getData()!=null) {
                backCards.clear();
                backCards.addAll(data.getData());
            }
        }

        // The placeholder appears only when backCards is empty. If an earlier load found cards,
        // the list stays visible even when a later response carries no data.
        if (backCards != null && backCards.size() > 0) {
            backCardAdapter.setItems(backCards);
            noBakCard.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            noBakCard.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.back, R.id.noBakCard, R.id.add})
    public void onViewClicked(View view) {
        // The placeholder and the add button lead to the same action.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add:
                onAddCardClicked();
                break;
            case R.id.noBakCard:
                onAddCardClicked();
                break;

        }
    }

    /**
     * 添加银行卡
     */
    private void onAddCardClicked() {
        // With no stored user, the click has no effect.
        if (userInfos != null && userInfos.size() > 0) {
            // Declared final so the dialog's listener below can pass the same value on to
            // MineAuthActivity.
            final int state = userInfos.get(0).getState();
            if (state == 2 || state == 3) {//已实名认证
                activityUtils.startActivity(AddBackCardActivity.class);
            } else {//未实名认证
                final CommonDialog.ConfirmDialog dialog =
                        new CommonDialog.ConfirmDialog(MyBackCardActivity.this);
                dialog.setTitle("您的账号未认证,是否前往认证?");
                dialog.setOnDialogClickListener(new CommonDialog.ConfirmDialog.OnDialogClickListener() {
                    @Override
                    public void isOk() {
                        // The dialog is closed first, then MineAuthActivity receives the state
                        // value that failed the check.
                        dialog.dismiss();
                        MineAuthActivity.start(MyBackCardActivity.this, state);
                    }
                });
                dialog.show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means a card added on another screen shows up when the user
        // returns here.
        loadBackCards();
    }

    /**
     * Adapter backed by CommonListAdapter's items list, which onBackCardLoaded fills through
     * setItems.
     */
    private class BackCardAdapter extends CommonListAdapter<BackCardBean.DataBean> {

        public BackCardAdapter(Context context) {
            super(context);
        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh row and a fresh holder for the position instead of
            // reusing the incoming convertView.
            CardViewHolder cardViewHolder=new CardViewHolder();
            convertView=inflater.inflate(R.layout.adapter_mybackcard,null);

            cardViewHolder.linearView=(LinearLayout)convertView.findViewById(R.id.backLinear);
            cardViewHolder.typeView=(TextView) convertView.findViewById(R.id.cardType);
            cardViewHolder.nameView=(TextView)convertView.findViewById(R.id.backName);
            cardViewHolder.numberView=(TextView)convertView.findViewById(R.id.cardNumber);
            cardViewHolder.logoView=(SimpleDraweeView)convertView.findViewById(R.id.logo);
            convertView.setTag(cardViewHolder);
            // Without an icon URL, the logo keeps whatever the layout sets.
            if(!TextUtils.isEmpty(items.get(position).getIconUrl())) {
                cardViewHolder.logoView.setImageURI(items.get(position).getIconUrl());
             }
            cardViewHolder.nameView.setText(items.get(position).getType());
            cardViewHolder.typeView.setText(items.get(position).getRemark());

            // Only the last four characters follow a fixed mask. For example, a num of "123456789"
            // (length 9) gives substring(5, 9) = "6789". Numbers of four characters or fewer leave
            // the layout's default text.
            if(!TextUtils.isEmpty(items.get(position).getNum()) && items.get(position).getNum().length()>4){
                 cardViewHolder.numberView.setText("****    ****   ****  "+
                         items.get(position).getNum().substring(items.get(position).getNum().length()-4,items.get(position).getNum().length()));
            }

            return convertView;
        }
    }

    /**
     * Holds one row's views; nameView shows getType and typeView shows getRemark.
     */
    private class CardViewHolder{
        private LinearLayout linearView;
        private SimpleDraweeView logoView;
        private TextView nameView,typeView,numberView;

    }
}
