/*
 * Connects MovieDetailFragment's view fields to the views in an inflated layout and clears them
 * again. The constructor looks up each view by resource ID under the source view and assigns it,
 * cast to the field's type, straight into the target's fields. unbind nulls those same fields and
 * drops the target, so the fragment no longer holds views once it has been called.
 */
package com.ralririx.ralririx.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.ui.widget.IconImageView;

public class MovieDetailFragment_ViewBinding implements Unbinder {
    private MovieDetailFragment target;

    @UiThread
    public MovieDetailFragment_ViewBinding(MovieDetailFragment target, View source) {
        this.target = target;

        target.scroll_view = Utils.findRequiredViewAsType(source, R.id.dCca, "field 'scroll_view'", ScrollView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dJMz, "", RecyclerView.class);

        target.controlProgress = Utils.findRequiredViewAsType(source, R.id.dgAQ, "field 'controlProgress'", ProgressBar.class);
        target.iv_stars = Utils.findRequiredViewAsType(source, R.id.dnmM, "field 'iv_stars'", IconImageView.class);
        target.tv_stars_num = Utils.findRequiredViewAsType(source, R.id.dCMB, "field 'tv_stars_num'", TextView.class);
        target.tv_movie_info1 = Utils.findRequiredViewAsType(source, R.id.dFQp, "field 'tv_movie_info1'", TextView.class);
        target.tv_movie_info2 = Utils.findRequiredViewAsType(source, R.id.dFrd, "field 'tv_movie_info2'", TextView.class);
        target.tv_movie_info3 = Utils.findRequiredViewAsType(source, R.id.dFRP, "field 'tv_movie_info3'", TextView.class);
        target.tv_movie_info4 = Utils.findRequiredViewAsType(source, R.id.dFqf, "field 'tv_movie_info4'", TextView.class);
        target.tv_movie_info5 = Utils.findRequiredViewAsType(source, R.id.dFQD, "field 'tv_movie_info5'", TextView.class);

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.dhmp, "field 'tv_title'", TextView.class);


        target.iv_close = Utils.findRequiredViewAsType(source, R.id.dPNy, "field 'iv_close'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MovieDetailFragment target = this.target;
        // A second unbind call fails here, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later call hits the check above even though
        // the fields are nulled only afterwards.
        this.target = null;

        target.scroll_view = null;
        target.recyclerView = null;
        target.controlProgress = null;
        target.iv_stars = null;
        target.tv_stars_num = null;
        target.tv_movie_info1 = null;
        target.tv_movie_info2 = null;
        target.tv_movie_info3 = null;
        target.tv_movie_info4 = null;
        target.tv_movie_info5 = null;
        target.tv_title = null;
        target.iv_close = null;
    }
}
