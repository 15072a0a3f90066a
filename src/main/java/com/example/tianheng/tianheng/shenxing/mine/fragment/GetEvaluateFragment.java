/*
 * Builds a screen of four tabs, each showing a PubEvaluateFragment that receives its tab index 0
 * to 3 as the "position" argument, with a TabLayout kept in step with a ViewPager. It also keeps
 * static references to three star bars and two text views, so that setEvaluateStats can fill in
 * marks, a rate and a count without holding an instance. onCreateView looks these views up in the
 * view returned by super.onCreateView, and then calls initTabs, which needs tabLayout and
 * viewpager to be bound already. onDestroyView clears the static references only when they still
 * point at this instance's own widgets.
 */
package com.example.tianheng.tianheng.shenxing.mine.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.adapter.TabPagerAdapter;
import com.example.tianheng.tianheng.base.BaseFragment;
import com.example.tianheng.tianheng.util.Util;
import com.example.tianheng.tianheng.view.starFocusableBar;

import java.util.ArrayList;
import java.util.List;

public class GetEvaluateFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private List<String> tabTitles;
    private List<Fragment> fragments;
    /**
     * These views are static so setEvaluateStats can reach them without an instance; they point at
     * the most recently created view and are cleared when that view is destroyed.
     */
    static TextView commentStar;
    static starFocusableBar starBarOne, starBarTwo, starBarThree;
    static TextView commentNumber;
    /**
     * Each pass of the loop in initTabs overwrites this field, so after initTabs it refers only to
     * the last page created (position 3).
     */
    private PubEvaluateFragment pubFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // These views are assigned on every view creation, so a newer GetEvaluateFragment view
        // replaces the references taken from an older one.
        starBarOne = (starFocusableBar) view.findViewById(R.id.starBarOne);
        starBarTwo = (starFocusableBar) view.findViewById(R.id.starBarTwo);
        starBarThree = (starFocusableBar) view.findViewById(R.id.starBarThree);
        commentStar = (TextView) view.findViewById(R.id.commentStar);
        commentNumber = (TextView) view.findViewById(R.id.commentNumber);

        initTabs();
        return view;
    }

    @Override
    public void onDestroyView() {
        View view = getView();
        // The identity check makes destroying an older view leave the statics alone when a newer
        // view has taken them over, so the newer screen keeps receiving setEvaluateStats updates.
        if (view != null && commentStar == view.findViewById(R.id.commentStar)) {
            starBarOne = starBarTwo = starBarThree = null;
            commentStar = null;
            commentNumber = null;
        }
        super.onDestroyView();
    }

    /**
     * Has effect only while a created view has assigned the static views; otherwise it does nothing.
     */
    public static void setEvaluateStats(float onarkMark, float twoMark, float threeMark, int evaluateCount, String commentRate) {
        // Only commentStar is tested because onCreateView assigns all five views together and
        // onDestroyView clears them together.
        if (commentStar == null) {
            return;
        }
        starBarOne.setStarMark(onarkMark);
        starBarTwo.setStarMark(twoMark);
        starBarThree.setStarMark(threeMark);
        // A null rate is shown as "0%" rather than leaving the text empty.
        if (commentRate == null) {
            commentRate = "0%";
        }
        commentStar.setText(commentRate);
        // The count is written as the number followed by the label, for example 12 gives "12条评价".
        commentNumber.setText(evaluateCount + "条评价");
    }

    private void initTabs() {
        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();

        tabTitles.add("全部");
        tabTitles.add("好评");
        tabTitles.add("中评");
        tabTitles.add("差评");
        // This creates one page for each title, in the same order, so page i is paired with tab
        // title i.
        for (int i = 0; i < tabTitles.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            pubFragment = new PubEvaluateFragment();
            pubFragment.setListMode(0);
            pubFragment.setArguments(bundle);
            fragments.add(pubFragment);
        }

        // Uses the child fragment manager so the pages follow this fragment's lifecycle.
        viewpager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), fragments, tabTitles));
        tabLayout.setupWithViewPager(viewpager);

        // The first tab, "全部", is selected explicitly when the screen opens.
        tabLayout.getTabAt(0).select();
        // Posting delays the indicator adjustment until after the tab layout has been laid out.
        // The null check skips it if the bound view has already been cleared by then.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                if (tabLayout != null) {
                    Util.setIndicator(tabLayout, 15, 15);
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        // This layout must contain tabLayout, viewpager, the three star bars, commentStar and
        // commentNumber, because all of them are looked up when the view is created.
        return R.layout.fragment_getevaluate;
    }

}
