/*
 * Popup as wide as the portrait screen width that shows one title's details and a horizontal row
 * of cast members from a DetailBean. The constructor binds the layout, wires the back and close
 * buttons and the cast click, attaches the cast adapter, and then fills the adapter and the text
 * fields from the bean. Callers can set a close listener, which is called only when the close
 * button is used, and a cast listener. refreshCasts reloads the row from the bean's current cast
 * list.
 */
package com.ralririx.ralririx.ui.popwindow;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.data.bean.DetailBean;
import com.ralririx.ralririx.data.bean.MovieDetailResponse;
import com.ralririx.ralririx.ui.adapter.CastAdapter;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.ScreenUtil2;

public class MovieDetailPopup extends PopupWindow {
    @BindView(R.id.dJMz)
    RecyclerView rcyv;
    @BindView(R.id.dgAQ)
    ProgressBar controlProgress;
    @BindView(R.id.dMfR)
    TextView tvName;
    @BindView(R.id.dPNy)
    ImageView ivClose;
    @BindView(R.id.dEzU)
    ImageView ivBack;
    @BindView(R.id.dhmp)
    TextView tv_title;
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

    /**
     * Read by both refreshCasts and bindMovieData; bindMovieData dereferences movie.data, so the
     * bean and its data must be non-null when the popup is built.
     */
    private DetailBean movie;
    private OnCloseListener closeListener;
    private OnCastSelectListener castSelectListener;

    CastAdapter castAdapter;

    public MovieDetailPopup(Activity activity, DetailBean bean) {
        super(ScreenUtil2.getPortraitWidth(activity), ViewGroup.LayoutParams.WRAP_CONTENT);
        movie = bean;
        initView(activity);
    }

    /**
     * The star icon is visible only when a rate is present, but the rate text is set either way.
     * The info line joins publication date, country and tags with two spaces each, so 2020, US and
     * Drama give "2020  US  Drama".
     */
    private void bindMovieData() {
        if (TextUtils.isEmpty(movie.data.rate)) {
            iv_stars.setVisibility(View.GONE);
        } else {
            iv_stars.setVisibility(View.VISIBLE);
        }
        tv_stars_num.setText(movie.data.rate);
        tv_title.setText(movie.data.title);


        String info = movie.data.pub_date + "  " + movie.data.country + "  " + movie.data.tags;
        String stars = "";
        DetailBean.MovieTVSeriesMyflixerDetailBean2 data = movie.data;

        stars = data.stars;

        String discription = data.description;
        if (TextUtils.isEmpty(info)) {
            tv_movie_info1.setVisibility(View.GONE);
        }
        // The second and third info lines are hidden on every call, whatever the data holds.
        if (true) {
            tv_movie_info2.setVisibility(View.GONE);
        }
        if (true) {
            tv_movie_info3.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(stars)) {
            tv_movie_info4.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(discription)) {
            tv_movie_info5.setVisibility(View.GONE);
        }

        // The fourth line ends up hidden regardless of stars, although its text is still set
        // below.
        tv_movie_info4.setVisibility(View.GONE);
        tv_movie_info1.setText(info);
        tv_movie_info4.setText(stars);
        tv_movie_info5.setText(discription);
    }


    /**
     * Does nothing until initView has created the adapter. Otherwise it hands over the bean's
     * current cast list and redraws the row.
     */
    public void refreshCasts() {
        if (castAdapter != null && movie != null) {
            castAdapter.setDatas(movie.data.casts);
            castAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Binding must come before any annotated field is used. The adapter is created and attached
     * before refreshCasts, so the first fill goes into a live row.
     */
    private void initView(Activity activity) {
        if (activity == null)
            return;
        View view = LayoutInflater.from(activity).inflate(R.layout.v20figures_referable, null, false);
        ButterKnife.bind(this, view);
        setContentView(view);
        setTouchable(true);
        setOutsideTouchable(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        iv_stars.setMyImageDrawable(292);
        rcyv.setLayoutManager(layoutManager);
        castAdapter = new CastAdapter(activity);
        // Forwards a tapped cast member to castSelectListener, which is supplied by
        // setCastSelectListener.
        castAdapter.setOnCastClickListener(new CastAdapter.OnCastClickListener() {
            @Override
            public void onCastClick(MovieDetailResponse.MovieTVSeriesMyflixerDetailBean3 bean) {
                castSelectListener.onCastSelected(bean);
            }
        });
        // Back only dismisses. Close first notifies closeListener, when one is set, and then
        // dismisses.
        ivBack.setOnClickListener(v -> dismiss());
        ivClose.setOnClickListener(v -> {
            if (closeListener != null) {
                closeListener.onClick();
            }
            dismiss();
        });

        rcyv.setAdapter(castAdapter);
        refreshCasts();
        bindMovieData();
    }

    public void setCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public interface OnCloseListener {
        void onClick();
    }


    public void setCastSelectListener(OnCastSelectListener castSelectListener) {
        this.castSelectListener = castSelectListener;
    }

    public interface OnCastSelectListener {
        void onCastSelected(MovieDetailResponse.MovieTVSeriesMyflixerDetailBean3 cast);
    }
}
