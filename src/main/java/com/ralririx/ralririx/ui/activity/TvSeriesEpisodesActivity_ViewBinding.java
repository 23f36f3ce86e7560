/*
 * Binds the activity's annotated view fields by looking up each id in a source view and casting
 * the result to the field's type, then clears those fields again on unbind. The one-argument
 * constructor uses the window's decor view as the source, so it needs the activity's layout to be
 * set already. Butter Knife's findRequired helpers throw when an id is absent, naming the field in
 * the message.
 */
package com.ralririx.ralririx.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;

public class TvSeriesEpisodesActivity_ViewBinding implements Unbinder {
    private TvSeriesEpisodesActivity target;

    @UiThread
    public TvSeriesEpisodesActivity_ViewBinding(TvSeriesEpisodesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TvSeriesEpisodesActivity_ViewBinding(TvSeriesEpisodesActivity target, View source) {
        this.target = target;
        target.ly_season_select = Utils.findRequiredViewAsType(source, R.id.dEtU, "field 'ly_season_select'", LinearLayout.class);
        // ly_all is declared as a plain View, so no cast is needed.
        target.ly_all = Utils.findRequiredView(source, R.id.dLPv, "field 'ly_all'");
        target.tv_Season_now = Utils.findRequiredViewAsType(source, R.id.dAmH, "field 'tv_Season_now'", TextView.class);
        target.rcyv = Utils.findRequiredViewAsType(source, R.id.dJMz, "", RecyclerView.class);
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.dktQ, "field 'toolbar_title'", TextView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.dEzU, "field 'iv_back'", ImageView.class);
        target.control_progress_bar = Utils.findRequiredViewAsType(source, R.id.dDgi, "field 'control_progress_bar'", LinearLayout.class);
        target.btn_retry = Utils.findRequiredViewAsType(source, R.id.dFPE, "field 'btn_retry'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TvSeriesEpisodesActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a second unbind fail with the exception above instead of
        // clearing the fields twice.
        this.target = null;

        // Clearing every bound field drops the activity's references to its views once the
        // bindings are released.
        target.ly_season_select = null;
        target.ly_all = null;
        target.tv_Season_now = null;
        target.rcyv = null;
        target.toolbar_title = null;
        target.iv_back = null;
        target.control_progress_bar = null;
        target.btn_retry = null;
    }
}
