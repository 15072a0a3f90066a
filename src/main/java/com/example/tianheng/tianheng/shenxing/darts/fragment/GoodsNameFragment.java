/*
 * Fragment that only supplies its layout and binds a RecyclerView and a StatefulLayout from it.
 * onCreateView returns the base class's view unchanged, and no code here fills the list or changes
 * the layout's state.
 */
package com.example.tianheng.tianheng.shenxing.darts.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.base.BaseFragment;
import com.example.tianheng.tianheng.view.StatefulLayout;

/**
 * 品名描述：这里是货物相关的；
 */
public class GoodsNameFragment extends BaseFragment {
    @BindView(R.id.recl_goods_name)
    RecyclerView recyclerView;
    @BindView(R.id.state_full_layout)
    StatefulLayout stateFullLayout;

    public GoodsNameFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_name;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
