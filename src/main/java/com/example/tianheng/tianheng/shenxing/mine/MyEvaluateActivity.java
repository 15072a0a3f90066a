/*
 * Hosts two evaluation lists as fragments in one FrameLayout, switched by a left tab and a right
 * tab. initFragments creates GetEvaluateFragment and PubEvaluateFragment (the latter with list
 * mode 1) and keeps them in fragments by index. It then puts index 0 into the container with tag
 * "0". Tab clicks set currentIndex, restyle the tab headers and call showFragment. showFragment
 * adds a fragment under its index as tag on first use, then shows it and hides the others.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.mine.fragment.GetEvaluateFragment;
import com.example.tianheng.tianheng.shenxing.mine.fragment.PubEvaluateFragment;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class MyEvaluateActivity extends BaseActivity {

    @BindView(R.id.title)
    TextImageView title;
    @BindView(R.id.leftTv)
    TextView leftTv;
    @BindView(R.id.leftLine)
    View leftLine;
    @BindView(R.id.rightTv)
    TextView rightTv;
    @BindView(R.id.rightLine)
    View rightLine;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    private GetEvaluateFragment getEvaluateFragment;
    private PubEvaluateFragment pubEvaluateFragment;
    /**
     * The position in this list doubles as the fragment tag: 0 is GetEvaluateFragment and 1 is
     * PubEvaluateFragment.
     */
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;
    private int currentIndex = 0;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_evaluate);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtil.setStatus(this);
        // initFragments writes to the bound title and tab views, so it runs after super.onCreate.
        initFragments();
    }


    private void initFragments() {
        title.setText("我的评价");
        fragments = new ArrayList<>();
        // Here selectLeftTab only styles the left tab as selected, matching the fragment shown first
        // below.
        selectLeftTab();
        getEvaluateFragment = new GetEvaluateFragment();
        pubEvaluateFragment = new PubEvaluateFragment();
        pubEvaluateFragment.setListMode(1);
        fragments.add(getEvaluateFragment);
        fragments.add(pubEvaluateFragment);

        //默认的第一个fragment
        fragmentManager = getSupportFragmentManager();
        // Fragment 0 goes in with tag "0", so showFragment's findFragmentByTag check finds it
        // later and does not add it a second time.
        fragmentManager.beginTransaction().replace(R.id.frameLayout, fragments.get(0), "0").commit();
    }

    @OnClick({R.id.toolbar_left, R.id.leftLinear, R.id.rightLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.leftLinear:
                currentIndex = 0;
                selectLeftTab();
                showFragment(currentIndex);
                break;
            case R.id.rightLinear:
                currentIndex = 1;
                selectRightTab();
                showFragment(currentIndex);
                break;
        }
    }

    private void showFragment(int index) {
        try {

            // Example: the first tap on the right tab finds no tag "1", so it adds
            // PubEvaluateFragment under that tag. The second transaction then shows index 1 and
            // hides index 0. Later taps skip the add.
            if (fragmentManager.findFragmentByTag(index + "") == null) {
                fragmentManager.beginTransaction()
                        .add(R.id.frameLayout, fragments.get(index), index + "").commit();
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Every fragment in the list is shown or hidden, so a new tab needs only a new list
            // entry at the next index.
            for (int i = 0; i < fragments.size(); i++) {
                if (i == index) {
                    transaction.show(fragments.get(i));
                } else {
                    transaction.hide(fragments.get(i));
                }
            }
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The selected state on leftTv plus the visible underline mark the left tab; selectRightTab
     * sets the mirror image.
     */
    public void selectLeftTab() {
        leftTv.setSelected(true);
        leftLine.setVisibility(View.VISIBLE);
        rightTv.setSelected(false);
        rightLine.setVisibility(View.GONE);
    }


    public void selectRightTab() {

        leftTv.setSelected(false);
        leftLine.setVisibility(View.GONE);
        rightTv.setSelected(true);
        rightLine.setVisibility(View.VISIBLE);
    }
}
