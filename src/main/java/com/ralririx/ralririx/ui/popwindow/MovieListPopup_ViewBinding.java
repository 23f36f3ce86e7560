/*
 * ButterKnife binding for MovieListPopup that assigns its five view fields from the inflated
 * layout and sets them to null on unbind. The constructor runs when createContentView calls
 * ButterKnife.bind. unbind may be called only once, because a second call finds the target cleared
 * and throws.
 */
package com.ralririx.ralririx.ui.popwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;

public class MovieListPopup_ViewBinding implements Unbinder {
    private MovieListPopup target;

    @UiThread
    public MovieListPopup_ViewBinding(MovieListPopup target, View source) {
        this.target = target;

        // Lookups are independent, so their order does not matter; each one throws if the id is
        // missing or the view is of a different class.
        target.rcyv = Utils.findRequiredViewAsType(source, R.id.dJMz, "field 'rcyv'", RecyclerView.class);
        target.controlProgress = Utils.findRequiredViewAsType(source, R.id.dgAQ, "field 'controlProgress'", ProgressBar.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.dMfR, "field 'tvName'", TextView.class);
        // ivClose and ivBack are bound as plain ImageView, so any ImageView subclass in the layout
        // fits.
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.dPNy, "field 'ivClose'", ImageView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.dEzU, "field 'ivBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MovieListPopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields, so a repeated unbind fails at the
        // null check.
        this.target = null;

        target.rcyv = null;
        target.controlProgress = null;
        target.tvName = null;
        target.ivClose = null;
        target.ivBack = null;
    }
}
