/*
 * Shows one movie's details from a MovieDetailResponse handed over in the fragment arguments:
 * title, rating, an info line, a description and a horizontal cast list. newInstance stores the
 * response in a Bundle, and onActivityCreated reads it back into detailResponse before calling
 * initPopView. initPopView builds the cast adapter, loads the casts through notifyDataSetChanged,
 * then calls initData to fill the text views. Taps on the close button and on a cast entry are
 * passed to the two listeners the host sets; if a listener is null, the tap does nothing.
 */
package com.ralririx.ralririx.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.BaseLazyFragment;
import com.ralririx.ralririx.data.bean.MovieDetailResponse;
import com.ralririx.ralririx.ui.adapter.CastAdapter;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.StringDecoder;

public class MovieDetailFragment extends BaseLazyFragment {
    @BindView(R.id.dCca)
    ScrollView scroll_view;
    @BindView(R.id.dJMz)
    RecyclerView recyclerView;
    @BindView(R.id.dgAQ)
    ProgressBar controlProgress;
    @BindView(R.id.dnmM)
    IconImageView iv_stars;
    @BindView(R.id.dCMB)
    TextView tv_stars_num;
    @BindView(R.id.dFQp)
    TextView tv_movie_info1;
    @BindView(R.id.dFrd)
    TextView tv_movie_info2;
    @BindView(R.id.dFRP)
    TextView tv_movie_info3;
    @BindView(R.id.dFqf)
    TextView tv_movie_info4;
    @BindView(R.id.dFQD)
    TextView tv_movie_info5;
    @BindView(R.id.dhmp)
    TextView tv_title; //电影标题
    @BindView(R.id.dPNy)
    ImageView iv_close;//弹窗关闭按钮

    /**
     * Set only in onActivityCreated, from the arguments; it stays null when the fragment has no
     * arguments.
     */
    private MovieDetailResponse detailResponse;
    CastAdapter mAdapter;
    private OnDismissClickListener onDisMissClickListener;

    /**
     * Needs detailResponse and its data to be non-null, because every field is read without a
     * check; it runs only from initPopView, after the arguments have been read.
     */
    private void initData() {

        // A null or empty rate hides only the star icon; tv_stars_num still gets the same value as
        // its text.
        if (TextUtils.isEmpty(detailResponse.data.rate)) {
            iv_stars.setVisibility(View.GONE);
        } else {
            iv_stars.setVisibility(View.VISIBLE);
        }
        tv_title.setText(detailResponse.data.title);
        tv_stars_num.setText(detailResponse.data.rate);
        // Joins three fields with two spaces between each, so "a", "b" and "c" give "a  b  c"; a
        // null field is concatenated as the text "null".
        String info1 = detailResponse.data.pub_date + "  " + detailResponse.data.country + "  " + detailResponse.data.tags;
        String info4 = detailResponse.data.stars;
        String info5 = detailResponse.data.description;

        if (TextUtils.isEmpty(info1)) {
            tv_movie_info1.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(info4))
            tv_movie_info4.setVisibility(View.GONE);
        if (TextUtils.isEmpty(info5))
            tv_movie_info5.setVisibility(View.GONE);
        tv_movie_info2.setVisibility(View.GONE);
        tv_movie_info3.setVisibility(View.GONE);
        tv_movie_info4.setVisibility(View.GONE);

        tv_movie_info1.setText(info1);
        tv_movie_info4.setText(info4);
        tv_movie_info5.setText(info5);

        // The close button does not dismiss anything itself; it only notifies
        // onDisMissClickListener, and the host decides what to do.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDisMissClickListener != null) {
                    onDisMissClickListener.onClick();
                }
            }
        });
    }

    private void initPopView() {
        // View.setNestedScrollingEnabled exists only from API 21 (Lollipop), so older devices skip
        // the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            scroll_view.setNestedScrollingEnabled(true);
        }

        mAdapter = new CastAdapter(getContext());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        // Horizontal orientation lays the casts out as a single row that scrolls sideways.
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(mLayoutManager);
        // A tapped cast bean is forwarded to onHeaderClicKListener, which the host must have set
        // before the tap for anything to happen.
        mAdapter.setOnCastClickListener(new CastAdapter.OnCastClickListener() {
            @Override
            public void onCastClick(MovieDetailResponse.MovieTVSeriesMyflixerDetailBean3 bean) {
                if (onHeaderClicKListener != null) {
                    onHeaderClicKListener.onHeaderClick(bean);
                }
            }
        });
        recyclerView.setAdapter(mAdapter);

        // The adapter must be attached first, because notifyDataSetChanged does nothing while
        // mAdapter is null; the casts are loaded before initData fills the text views.
        notifyDataSetChanged();
        initData();
    }

    /**
     * The response is stored under the same decoded key that onActivityCreated reads, so the two
     * decode calls must stay identical.
     */
    public static MovieDetailFragment newInstance(MovieDetailResponse detailBean) {
        Bundle args = new Bundle();
        MovieDetailFragment fragment = new MovieDetailFragment();
        args.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), detailBean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Public, so the host can refresh the cast list later; it is a no-op until both the adapter
     * and the response exist.
     */
    public void notifyDataSetChanged() {
        if (mAdapter != null && detailResponse != null) {
            mAdapter.setDatas(detailResponse.data.casts);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments, detailResponse stays null while initPopView still runs.
        if (getArguments() != null) {
            detailResponse = (MovieDetailResponse) getArguments().getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        initPopView();
    }

    public void setOnDisMissClickListener(MovieDetailFragment.OnDismissClickListener onDisMissClickListener) {
        this.onDisMissClickListener = onDisMissClickListener;
    }

    public interface OnDismissClickListener {
        void onClick();
    }

    /**
     * Receives cast taps; it may stay null, in which case taps are ignored.
     */
    private MovieDetailFragment.OnHeaderClickListener onHeaderClicKListener;

    public void setOnHeaderClickListener(MovieDetailFragment.OnHeaderClickListener onHeaderClicKListener) {
        this.onHeaderClicKListener = onHeaderClicKListener;
    }

    public interface OnHeaderClickListener {
        void onHeaderClick(MovieDetailResponse.MovieTVSeriesMyflixerDetailBean3 listCastsBean);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void setViewText() {
        iv_stars.setMyImageDrawable(292);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.v20figures_referable;
    }
}
