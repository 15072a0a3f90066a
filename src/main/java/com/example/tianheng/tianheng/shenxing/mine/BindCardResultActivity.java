/*
 * Confirms a finished card binding by showing the "backName" and "backType" intent extras joined
 * in one sentence. Its finish button opens MyBackCardActivity and closes this page.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.util.AppUtil;

public class BindCardResultActivity extends BaseActivity {


    @BindView(R.id.isSucess)
    ImageView isSucess;
    @BindView(R.id.introduce)
    TextView introduce;
    private String backType;
    private String backName;

    @Override
    protected void setContentLayout() {
        AppUtil.setStatus(this);
        setContentView(R.layout.activity_bindcard_result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are read once in onCreate, so the caller must supply them in the launching
        // intent.
        backType = getIntent().getStringExtra("backType");
        backName = getIntent().getStringExtra("backName");
        introduce.setText("您已经绑定了" + backName + backType);
    }

    @OnClick(R.id.finish)
    public void onViewClicked() {
        // The card list is started before finish(), so this result page is replaced rather than
        // left on the back stack.
        startActivity(new Intent(this, MyBackCardActivity.class));
        finish();
    }
}
