/*
 * Hosts one fragment under a title bar with a back button. startActivity packs a type code, title,
 * URL and parameter list into the Intent. onCreate reads them into fields, then initFragment picks
 * a fragment by type code and attaches it to the diDz container, so the fields must be filled
 * first.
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
import com.ralririx.ralririx.ui.fragment.SearchResultFragment;
import com.ralririx.ralririx.util.StringResources;

import java.util.ArrayList;

public class FragmentHostActivity extends BaseActivity {

    private FeatureFragment featureFragment;
    private SearchResultFragment searchResultFragment;
    private String mType;
    private String mTitle;
    private String mUrl;
    private ArrayList<ParamsBean.Params> mParams;

    @BindView(R.id.deNI)
    ImageView ivBack;
    @BindView(R.id.djWk)
    TextView toolbar_title;
    @BindView(R.id.dKJg)
    LinearLayout ly_all;


    @Override
    protected void setViewText() {

    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.r18register_images;
    }

    /**
     * params goes in through the Serializable overload of putExtra and is cast back to ArrayList
     * in onCreate.
     */
    public static void startActivity(Context context, String type, String title, String url, ArrayList<ParamsBean.Params> params) {
        Intent intent = new Intent(context, FragmentHostActivity.class);
        intent.putExtra(StringResources.decode(new byte[]{}, new byte[]{}), type);
        intent.putExtra(StringResources.decode(new byte[]{}, new byte[]{}), title);
        intent.putExtra(StringResources.decode(new byte[]{}, new byte[]{}), url);
        intent.putExtra(StringResources.decode(new byte[]{}, new byte[]{}), params);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hidden before the fragment is attached, so ly_all never shows on this screen.
        ly_all.setVisibility(View.GONE);
        mType = getIntent().getStringExtra(StringResources.decode(new byte[]{}, new byte[]{}));
        mTitle = getIntent().getStringExtra(StringResources.decode(new byte[]{}, new byte[]{}));
        mUrl = getIntent().getStringExtra(StringResources.decode(new byte[]{}, new byte[]{}));
        // Raw cast; a missing extra yields null, which is passed on to the fragment unchanged.
        mParams = (ArrayList) getIntent().getSerializableExtra(StringResources.decode(new byte[]{}, new byte[]{}));
        initFragment();
    }

    private void initFragment() {
        toolbar_title.setText(mTitle);
        // Types "5" and "6" both open a FeatureFragment and "8" opens a SearchResultFragment; any
        // other value, null included, attaches nothing and only the title is set.
        if (TextUtils.equals("5", mType) || TextUtils.equals("6", mType)) {
            // The third argument is "Sec_" plus the title, so a title of "News" gives "Sec_News"
            // and a null title gives "Sec_null".
            featureFragment = FeatureFragment.newInstance(mUrl, true, "Sec_" + mTitle, mParams, "");
            setFragment(featureFragment, R.id.diDz);
        } else if (TextUtils.equals("8", mType)) {
            searchResultFragment = SearchResultFragment.newInstance(mUrl, true, "Sec_" + mTitle, mParams);
            setFragment(searchResultFragment, R.id.diDz);
        }
    }

    /**
     * The toolbar arrow acts the same as the system back key.
     */
    @OnClick(R.id.deNI)
    public void onViewClicked(View view) {
        onBackPressed();
    }
}
