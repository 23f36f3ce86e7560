/*
 * Binds the thirteen views InstallGuideActivity uses: six text labels, two install buttons, the
 * back and close icons, one layout and two more icons. It looks each one up by id in the given
 * view, which is the window decor view by default. unbind nulls all thirteen fields, so the
 * activity no longer references the views after its layout is torn down.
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
import com.ralririx.ralririx.ui.widget.IconImageView;

public class InstallGuideActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind checks it to reject a second call.
     */
    private InstallGuideActivity target;

    @UiThread
    public InstallGuideActivity_ViewBinding(InstallGuideActivity installGuideActivity) {
        // Delegates with the decor view, so ids are searched across the whole window content.
        this(installGuideActivity, installGuideActivity.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        InstallGuideActivity installGuideActivity = this.target;
        if (installGuideActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so an unbind repeated after this point fails the
        // null check above.
        this.target = null;
        installGuideActivity.tv_text1 = null;
        installGuideActivity.tv_text2 = null;
        installGuideActivity.tv_text3 = null;
        installGuideActivity.tv_text4 = null;
        installGuideActivity.tv_text5 = null;
        installGuideActivity.tv_text6 = null;
        installGuideActivity.tv_install = null;
        installGuideActivity.tv_install2 = null;
        installGuideActivity.iv_Back = null;
        installGuideActivity.iv_close = null;
        installGuideActivity.ly_content_1 = null;
        installGuideActivity.iv_s_icon_movie_to_music = null;
        installGuideActivity.iv_s_icon_movie_to_music2 = null;
    }

    @UiThread
    public InstallGuideActivity_ViewBinding(InstallGuideActivity installGuideActivity, View view) {
        this.target = installGuideActivity;
        // Every view is required: a missing id or a wrong type throws here, before the activity's
        // initView uses them.
        installGuideActivity.tv_text1 = Utils.findRequiredViewAsType(view, R.id.dAiS, "field 'tv_text1'", TextView.class);
        installGuideActivity.tv_text2 = Utils.findRequiredViewAsType(view, R.id.dAIE, "field 'tv_text2'", TextView.class);
        installGuideActivity.tv_text3 = Utils.findRequiredViewAsType(view, R.id.dAjP, "field 'tv_text3'", TextView.class);
        installGuideActivity.tv_text4 = Utils.findRequiredViewAsType(view, R.id.dAhD, "field 'tv_text4'", TextView.class);
        installGuideActivity.tv_text5 = Utils.findRequiredViewAsType(view, R.id.dAhV, "field 'tv_text5'", TextView.class);
        installGuideActivity.tv_text6 = Utils.findRequiredViewAsType(view, R.id.dAHX, "field 'tv_text6'", TextView.class);
        installGuideActivity.tv_install = Utils.findRequiredViewAsType(view, R.id.dqCG, "field 'tv_install'", TextView.class);
        installGuideActivity.tv_install2 = Utils.findRequiredViewAsType(view, R.id.dNCb, "field 'tv_install2'", TextView.class);
        installGuideActivity.iv_Back = Utils.findRequiredViewAsType(view, R.id.dMQM, "field 'iv_Back'", ImageView.class);
        // iv_close and the two icon views are bound as IconImageView, the type whose
        // setMyImageDrawable the activity calls, while iv_Back is only an ImageView.
        installGuideActivity.iv_close = Utils.findRequiredViewAsType(view, R.id.dPNy, "field 'iv_close'", IconImageView.class);
        // ly_content_1 is the container the activity shows or hides as a whole depending on its
        // type.
        installGuideActivity.ly_content_1 = Utils.findRequiredViewAsType(view, R.id.djHB, "field 'ly_content_1'", LinearLayout.class);
        installGuideActivity.iv_s_icon_movie_to_music = Utils.findRequiredViewAsType(view, R.id.dAzu, "field 'iv_s_icon_movie_to_music'", IconImageView.class);
        installGuideActivity.iv_s_icon_movie_to_music2 = Utils.findRequiredViewAsType(view, R.id.dmyo, "field 'iv_s_icon_movie_to_music2'", IconImageView.class);
    }
}
