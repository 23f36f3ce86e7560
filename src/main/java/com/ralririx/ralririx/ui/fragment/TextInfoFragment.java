/*
 * Shows four text views whose texts are looked up in StringResources by fixed index in
 * setViewText. lazyLoad and initView are empty, so the fragment requests no data.
 */
package com.ralririx.ralririx.ui.fragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.BaseFragment2;
import com.ralririx.ralririx.util.StringResources;

public class TextInfoFragment extends BaseFragment2 {
    @BindView(R.id.daaa)
    TextView tv_context1;
    @BindView(R.id.daAD)
    TextView tv_context2;
    @BindView(R.id.daCj)
    TextView tv_context3;
    @BindView(R.id.dafN)
    TextView tv_context4;

    @Override
    protected int getLayoutId() {
        return R.layout.o19known_navigation;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Override
    protected void lazyLoad() {

    }

    private void initView() {

    }

    @Override
    protected void setViewText() {
        // Each view has its own fixed index into the shared StringResources instance.
        tv_context1.setText(StringResources.getInstance().getString(816));
        tv_context2.setText(StringResources.getInstance().getString(861));
        tv_context3.setText(StringResources.getInstance().getString(846));
        tv_context4.setText(StringResources.getInstance().getString(853));
    }
}
