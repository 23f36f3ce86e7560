/*
 * Binds the six header views of PlayerActivity2 to its public fields by looking each one up by id
 * under a root view, and later clears them. The one-argument constructor uses the window's decor
 * view as that root, and unbind may run only once per binding.
 */
package com.ralririx.ralririx.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;

public class PlayerActivity2_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value afterwards marks the bindings as already cleared.
     */
    private PlayerActivity2 target;

    @UiThread
    public PlayerActivity2_ViewBinding(PlayerActivity2 target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlayerActivity2_ViewBinding(PlayerActivity2 target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the view has another type; the
        // quoted text names the field in that error.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.dktQ, "field 'tv_title'", TextView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.dEzU, "field 'iv_back'", ImageView.class);
        target.iv_icon_play = Utils.findRequiredViewAsType(source, R.id.dKxR, "field 'iv_icon_play'", ImageView.class);
        target.my_music = Utils.findRequiredViewAsType(source, R.id.dcBJ, "field 'my_music'", ImageView.class);
        target.ly_header_all = Utils.findRequiredViewAsType(source, R.id.dGDC, "field 'ly_header_all'", LinearLayout.class);
        target.red_point = Utils.findRequiredViewAsType(source, R.id.dETy, "field 'red_point'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayerActivity2 target = this.target;
        // A second unbind call throws here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.tv_title = null;
        target.iv_back = null;
        target.iv_icon_play = null;
        target.my_music = null;
        target.ly_header_all = null;
        target.red_point = null;
    }
}
