/*
 * Shows one titled section by hosting a single fragment chosen from a type code. Callers launch it
 * through startActivity, which packs the type, title, URL and parameter list into the intent.
 * onCreate hides the ly_all container and reads those extras back into fields. initFragment then
 * sets the toolbar title and places either a FeatureFragment or a ScreenFragment in the dIwR
 * container.
 */
package com.ralririx.ralririx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.data.bean.ParamsBean;
import com.ralririx.ralririx.ui.fragment.FeatureFragment;
import com.ralririx.ralririx.ui.fragment.ScreenFragment;
import com.ralririx.ralririx.util.StringDecoder;

import java.util.ArrayList;

public class SectionActivity extends BaseActivity {

    @BindView(R.id.dEzU)
    ImageView ivBack;
    @BindView(R.id.dktQ)
    TextView toolbar_title;
    @BindView(R.id.dLPv)
    LinearLayout ly_all;

    private String mTitle;
    private ArrayList<ParamsBean.Params> mParams;
    private String mUrl;
    private String mType;

    private ScreenFragment screenFragment;
    private FeatureFragment featureFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.x1diplomats_called;
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void setViewText() {

    }

    /**
     * Each extra is stored under a key produced by StringDecoder, and onCreate reads it back with
     * the same decode call in the same order, so a key changed here must be changed there too. The
     * parameter list travels as a Serializable ArrayList.
     */
    public static void startActivity(Context context, String type, String name, String url, ArrayList<ParamsBean.Params> list) {
        Intent intent = new Intent(context, SectionActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),type);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),name);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), list);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ly_all.setVisibility(View.GONE);
        mType = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mTitle = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mUrl = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This cast is unchecked; if the extra is absent the result is null, and that null is
        // handed to the fragment unchanged.
        mParams = (ArrayList<ParamsBean.Params>) getIntent().getSerializableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        initFragment();
    }

    private void initFragment() {
        toolbar_title.setText(mTitle);
        // Types "5" and "6" get a FeatureFragment and "8" gets a ScreenFragment; any other type,
        // including null, leaves the container empty with only the title shown. The fragment
        // receives "Sec_" plus the title, so a title "News" gives "Sec_News".
        if (TextUtils.equals("5", mType)
                || TextUtils.equals("6", mType)) {
            featureFragment = FeatureFragment.newInstance(mUrl, true, "Sec_" + mTitle, mParams, "");
            setFragment(featureFragment, R.id.dIwR);
        } else if (TextUtils.equals("8", mType)) {
            screenFragment = ScreenFragment.newInstance(mUrl, true, "Sec_" + mTitle, mParams);
            setFragment(screenFragment, R.id.dIwR);
        }
    }

    @OnClick({R.id.dEzU})
    public void onViewClicked(View view) {
        onBackPressed();
    }

}
