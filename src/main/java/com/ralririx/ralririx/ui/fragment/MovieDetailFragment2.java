/*
 * Shows a movie's detail screen from a MovieDetailResponse passed in the fragment arguments.
 * newInstance stores the response in a Bundle under a decoded key, and onActivityCreated reads it
 * back under the same key into mMovieHomeBean before calling initView. initView builds a list of
 * at most one HomeItem for the RecyclerView and fills the text views from the response's data.
 * Each text view and the rate row is made visible only when its string is non-empty; otherwise its
 * visibility stays as the layout sets it. The close icon leaves through the host activity's back
 * handling.
 */
package com.ralririx.ralririx.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.BaseFragment2;
import com.ralririx.ralririx.data.bean.HomeItem;
import com.ralririx.ralririx.data.bean.MovieDetailResponse;
import com.ralririx.ralririx.data.bean.ModuleBean;
import com.ralririx.ralririx.ui.adapter.PlayDetailAdapter;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class MovieDetailFragment2 extends BaseFragment2 {


    @BindView(R.id.dCca)
    ScrollView scroll_view;
    @BindView(R.id.dkuP)
    RecyclerView rv_data;
    @BindView(R.id.ddDx)
    TextView tv_movie_country;
    @BindView(R.id.dDrS)
    TextView tv_movie_tags;
    @BindView(R.id.dnED)
    TextView tv_movie_info_des;
    @BindView(R.id.dCMB)
    TextView tv_stars_num;
    @BindView(R.id.dMRL)
    TextView tv_m_name;
    @BindView(R.id.dDdE)
    LinearLayout ll_s_n;
    @BindView(R.id.dFpH)
    ImageView iv_detail_close;
/**
 * Set from the arguments in onActivityCreated. initView dereferences it and its data field
 * directly, so the fragment must be created through newInstance with a response whose data is
 * non-null.
 */
MovieDetailResponse mMovieHomeBean;
    @BindView(R.id.dieD)
    IconImageView iv_s_icon_movie_stars;


    private PlayDetailAdapter playDetailAdapter;


    /**
     * Runs once per onActivityCreated and needs both the bound view fields and mMovieHomeBean to
     * be ready.
     */
    private void initView() {
        ArrayList<HomeItem> arrayList = new ArrayList<>();

        // A null or empty data_3 leaves arrayList empty, so the list shows no rows while the text
        // fields below are still filled.
        List<ModuleBean> data_3 = mMovieHomeBean.data_3;
        if (data_3!=null&&data_3.size()>0){
            // only the first module with data and a matching key is shown
            for (ModuleBean moduleBean : data_3) {
                if (moduleBean.getData()!=null &&
                        TextUtils.equals(moduleBean.getModule_key(), StringDecoder.j(new byte[]{},
                                new byte[]{}))
                ){
                    // The matching module is wrapped as a HomeItem with type 5, and its data_type,
                    // secname and data are copied over unchanged.
                    HomeItem playItemBean = new HomeItem();
                    playItemBean.type = 5;
                    playItemBean.data_type = moduleBean.getData_type();
                    playItemBean.secname = moduleBean.getSecname();
                    playItemBean.featureData = moduleBean.getData();
                    arrayList.add(playItemBean);
                    break;
                }

            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0及其以上
            scroll_view.setNestedScrollingEnabled(true);
        }
        // The adapter gets its list before it is attached to rv_data. Because of the break above,
        // that list holds zero or one item.
        playDetailAdapter = new PlayDetailAdapter(getActivity());
        playDetailAdapter.setDatas(arrayList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rv_data.setLayoutManager(layoutManager);
        rv_data.setAdapter(playDetailAdapter);


        // From here on, each optional field is shown only when TextUtils.isEmpty reports it as
        // neither null nor empty.
        if (!TextUtils.isEmpty(mMovieHomeBean.data.country)){
            tv_movie_country.setVisibility(View.VISIBLE);
            tv_movie_country.setText(mMovieHomeBean.data.country);
        }

        // The rate fills tv_stars_num, but it is the enclosing ll_s_n row that is made visible.
        if (!TextUtils.isEmpty(mMovieHomeBean.data.rate)){
            ll_s_n.setVisibility(View.VISIBLE);
            tv_stars_num.setText(mMovieHomeBean.data.rate);
        }

        if (!TextUtils.isEmpty(mMovieHomeBean.data.description)){
            tv_movie_info_des.setVisibility(View.VISIBLE);
            tv_movie_info_des.setText(mMovieHomeBean.data.description);
        }

        if (!TextUtils.isEmpty(mMovieHomeBean.data.title)){
            tv_m_name.setVisibility(View.VISIBLE);
            tv_m_name.setText(mMovieHomeBean.data.title);
        }

        if (!TextUtils.isEmpty(mMovieHomeBean.data.tags)){
            tv_movie_tags.setVisibility(View.VISIBLE);
            tv_movie_tags.setText(mMovieHomeBean.data.tags);
        }


        // getActivity can return null once the fragment is detached, so the click then does
        // nothing.
        iv_detail_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });

    }

    /**
     * Factory that puts the response into the arguments Bundle, which keeps it across fragment
     * recreation. The response must be Serializable.
     */
    public static MovieDetailFragment2 newInstance(MovieDetailResponse detailResponse) {
        Bundle bundle = new Bundle();
        MovieDetailFragment2 fragment = new MovieDetailFragment2();
        // This key must equal the one used by getSerializable in onActivityCreated, or the
        // response is not found.
        bundle.putSerializable(StringDecoder.j(new byte[]{},
                new byte[]{}), detailResponse);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.q25screen_attributes;
    }

    /**
     * Left empty because all of the screen's setup happens in onActivityCreated.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void setViewText() {
        // Sets the star icon through IconImageView's setMyImageDrawable with the code 292.
        iv_s_icon_movie_stars.setMyImageDrawable(292);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments, mMovieHomeBean stays null and initView cannot run correctly.
        if (getArguments() != null) {
            mMovieHomeBean = (MovieDetailResponse) getArguments().getSerializable(StringDecoder.j(new byte[]{},
                    new byte[]{}));
        }

        initView();
    }

}
