package com.ralririx.ralririx.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;

// Binding of MainActivity2's @BindView fields and @OnClick methods to the views of its layout (what the ButterKnife
// compiler would generate; ButterKnife.bind finds it by name).
public class MainActivity2_ViewBinding implements Unbinder {
    private MainActivity2 target;

    @UiThread
    public MainActivity2_ViewBinding(MainActivity2 target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity2_ViewBinding(final MainActivity2 target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.dktQ, "field 'title'", android.widget.TextView.class);
        target.tv_tv = Utils.findRequiredViewAsType(source, R.id.dduT, "field 'tv_tv'", android.widget.TextView.class);
        target.action_tv = Utils.findRequiredViewAsType(source, R.id.ddFl, "field 'action_tv'", com.ralririx.ralririx.ui.widget.IconImageView.class);
        target.tv_main_search = Utils.findRequiredViewAsType(source, R.id.djJh, "field 'tv_main_search'", android.widget.TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.dKKB, "field 'mViewPager'", com.ralririx.ralririx.ui.widget.HomeViewPager.class);
        target.tvMeDownedNew = Utils.findRequiredViewAsType(source, R.id.dBbq, "field 'tvMeDownedNew'", android.widget.TextView.class);
        target.fl_record = Utils.findRequiredViewAsType(source, R.id.dBaB, "field 'fl_record'", android.widget.RelativeLayout.class);
        target.tv_record_txt = Utils.findRequiredViewAsType(source, R.id.dcEK, "field 'tv_record_txt'", android.widget.TextView.class);
        target.tv_record_go = Utils.findRequiredViewAsType(source, R.id.dMni, "field 'tv_record_go'", android.widget.TextView.class);
        target.tv_movie_gosearch = Utils.findRequiredViewAsType(source, R.id.dDRv, "field 'tv_movie_gosearch'", android.widget.LinearLayout.class);
        target.iv_movie_screen = Utils.findRequiredViewAsType(source, R.id.djUo, "field 'iv_movie_screen'", android.widget.LinearLayout.class);
        target.tv_home_movie = Utils.findRequiredViewAsType(source, R.id.dBWk, "field 'tv_home_movie'", android.widget.TextView.class);
        target.action_home_movie = Utils.findRequiredViewAsType(source, R.id.ddNS, "field 'action_home_movie'", com.ralririx.ralririx.ui.widget.IconImageView.class);
        target.ll_me = Utils.findRequiredViewAsType(source, R.id.dmOW, "field 'll_me'", android.widget.RelativeLayout.class);
        target.tv_explore_flag = Utils.findRequiredViewAsType(source, R.id.dJmh, "field 'tv_explore_flag'", android.widget.TextView.class);
        target.ll_examine = Utils.findRequiredViewAsType(source, R.id.dkON, "field 'll_examine'", android.widget.LinearLayout.class);
        target.ll_home_examine1 = Utils.findRequiredViewAsType(source, R.id.dhUm, "field 'll_home_examine1'", android.widget.LinearLayout.class);
        target.ll_home_examine2 = Utils.findRequiredViewAsType(source, R.id.dhuD, "field 'll_home_examine2'", android.widget.LinearLayout.class);
        target.fl_notice = Utils.findRequiredViewAsType(source, R.id.ddLv, "field 'fl_notice'", android.widget.FrameLayout.class);
        target.action_home_examine1 = Utils.findRequiredViewAsType(source, R.id.dFkH, "field 'action_home_examine1'", com.ralririx.ralririx.ui.widget.IconImageView.class);
        target.action_home_examine2 = Utils.findRequiredViewAsType(source, R.id.dFKr, "field 'action_home_examine2'", com.ralririx.ralririx.ui.widget.IconImageView.class);
        target.tv_home_examine1 = Utils.findRequiredViewAsType(source, R.id.dcIO, "field 'tv_home_examine1'", android.widget.TextView.class);
        target.tv_home_examine2 = Utils.findRequiredViewAsType(source, R.id.dcjE, "field 'tv_home_examine2'", android.widget.TextView.class);
        target.iv_edit_search = Utils.findRequiredViewAsType(source, R.id.ddRe, "field 'iv_edit_search'", com.ralririx.ralririx.ui.widget.IconImageView.class);
        target.tv_setting = Utils.findRequiredViewAsType(source, R.id.digC, "field 'tv_setting'", android.widget.TextView.class);
        target.tv_mine = Utils.findRequiredViewAsType(source, R.id.dhLT, "field 'tv_mine'", android.widget.TextView.class);
        target.tv_short_video = Utils.findRequiredViewAsType(source, R.id.dNDk, "field 'tv_short_video'", android.widget.TextView.class);
        target.tv_remove = Utils.findRequiredViewAsType(source, R.id.dGDu, "field 'tv_remove'", android.widget.TextView.class);
        target.tv_filter = Utils.findRequiredViewAsType(source, R.id.dNaO, "field 'tv_filter'", android.widget.TextView.class);
        target.action_setting = Utils.findRequiredViewAsType(source, R.id.daNo, "field 'action_setting'", com.ralririx.ralririx.ui.widget.IconImageView.class);
        target.iv_icon_setting = Utils.findRequiredViewAsType(source, R.id.deAS, "field 'iv_icon_setting'", com.ralririx.ralririx.ui.widget.IconImageView.class);
        target.action_short_video = Utils.findRequiredViewAsType(source, R.id.dNRW, "field 'action_short_video'", com.ralririx.ralririx.ui.widget.IconImageView.class);
        target.action_remove = Utils.findRequiredViewAsType(source, R.id.dlfi, "field 'action_remove'", com.ralririx.ralririx.ui.widget.IconImageView.class);
        target.me_2 = Utils.findRequiredViewAsType(source, R.id.dJEd, "field 'me_2'", com.ralririx.ralririx.ui.widget.IconImageView.class);
        target.mLlSetting = Utils.findRequiredViewAsType(source, R.id.dlwD, "field 'mLlSetting'", android.widget.RelativeLayout.class);
        target.mRlRight = Utils.findRequiredViewAsType(source, R.id.dqeU, "field 'mRlRight'", android.widget.RelativeLayout.class);
        target.mRlTv = Utils.findRequiredViewAsType(source, R.id.dCua, "field 'mRlTv'", android.widget.RelativeLayout.class);
        target.iv_movie_tv_history = Utils.findRequiredViewAsType(source, R.id.dOEN, "field 'iv_movie_tv_history'", com.ralririx.ralririx.ui.widget.IconImageView.class);
        target.iv_icon_message = Utils.findRequiredViewAsType(source, R.id.dJuv, "field 'iv_icon_message'", com.ralririx.ralririx.ui.widget.IconImageView.class);
        target.ll_short_video = Utils.findRequiredViewAsType(source, R.id.dGrQ, "field 'll_short_video'", android.widget.RelativeLayout.class);
        target.tvReadPointMassageBox = Utils.findRequiredViewAsType(source, R.id.dhxd, "field 'tvReadPointMassageBox'", android.widget.TextView.class);
        target.tv_message_size = Utils.findRequiredViewAsType(source, R.id.dPbG, "field 'tv_message_size'", android.widget.TextView.class);
        target.tv_has_local_music_home2 = Utils.findRequiredViewAsType(source, R.id.dPDf, "field 'tv_has_local_music_home2'", android.widget.TextView.class);
        target.mIvIconTask = Utils.findRequiredViewAsType(source, R.id.dNKk, "field 'mIvIconTask'", android.widget.LinearLayout.class);
        target.ll_botton_view = Utils.findRequiredViewAsType(source, R.id.dnJX, "field 'll_botton_view'", android.view.View.class);
        target.ivMine = Utils.findRequiredViewAsType(source, R.id.dOYm, "field 'ivMine'", android.widget.ImageView.class);
        target.rl_main_cont = Utils.findRequiredViewAsType(source, R.id.dpSM, "field 'rl_main_cont'", android.widget.RelativeLayout.class);
        target.btn_retry = Utils.findRequiredViewAsType(source, R.id.dFPE, "field 'btn_retry'", android.widget.Button.class);
        target.ll_normal = Utils.findRequiredViewAsType(source, R.id.dBEu, "field 'll_normal'", android.widget.LinearLayout.class);
        target.fl_un_sub = Utils.findRequiredViewAsType(source, R.id.dbtz, "field 'fl_un_sub'", android.widget.FrameLayout.class);
        target.view_un_sub_dot = Utils.findRequiredViewAsType(source, R.id.dICg, "field 'view_un_sub_dot'", android.view.View.class);
        target.iv_un_sub_fam = Utils.findRequiredViewAsType(source, R.id.dOgP, "field 'iv_un_sub_fam'", com.ralririx.ralririx.ui.widget.IconImageView.class);
        target.iv_share = Utils.findRequiredViewAsType(source, R.id.dqWv, "field 'iv_share'", com.ralririx.ralririx.ui.widget.IconImageView.class);
        target.view_chromecast_cover = Utils.findRequiredViewAsType(source, R.id.dLGR, "field 'view_chromecast_cover'", android.view.View.class);
        target.rl_home_cast = Utils.findRequiredViewAsType(source, R.id.dMSA, "field 'rl_home_cast'", android.widget.RelativeLayout.class);
        target.new_sub_point = Utils.findRequiredViewAsType(source, R.id.dkvN, "field 'new_sub_point'", android.widget.TextView.class);
        target.mMediaRouteButton = Utils.findRequiredViewAsType(source, R.id.dMXb, "field 'mMediaRouteButton'", androidx.mediarouter.app.MediaRouteButton.class);
        target.iv_code_gift = Utils.findRequiredViewAsType(source, R.id.dmhU, "field 'iv_code_gift'", com.ralririx.ralririx.ui.widget.IconImageView.class);
        target.rl_home_movie = Utils.findRequiredViewAsType(source, R.id.dJdR, "field 'rl_home_movie'", android.widget.RelativeLayout.class);
        Utils.findRequiredView(source, R.id.dmOW, "method 'onAction'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAction(p0);
            }
        });
        Utils.findRequiredView(source, R.id.dlwD, "method 'onAction'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAction(p0);
            }
        });
        Utils.findRequiredView(source, R.id.dGrQ, "method 'onAction'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAction(p0);
            }
        });
        Utils.findRequiredView(source, R.id.dJdR, "method 'onAction'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAction(p0);
            }
        });
        Utils.findRequiredView(source, R.id.dCua, "method 'onAction'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAction(p0);
            }
        });
        Utils.findRequiredView(source, R.id.dhUm, "method 'onAction'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAction(p0);
            }
        });
        Utils.findRequiredView(source, R.id.dhuD, "method 'onAction'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAction(p0);
            }
        });
        Utils.findRequiredView(source, R.id.dcdS, "method 'onAction'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAction(p0);
            }
        });
        Utils.findRequiredView(source, R.id.dDRv, "method 'goSearchMovie'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goSearchMovie();
            }
        });
        Utils.findRequiredView(source, R.id.dOYm, "method 'onClickListener'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        Utils.findRequiredView(source, R.id.deAS, "method 'onClickListener'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        Utils.findRequiredView(source, R.id.djUo, "method 'onClickListener'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        Utils.findRequiredView(source, R.id.dFPE, "method 'onClickListener'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        Utils.findRequiredView(source, R.id.dJuv, "method 'onClickListener'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        Utils.findRequiredView(source, R.id.dOEN, "method 'onClickListener'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        Utils.findRequiredView(source, R.id.dNKk, "method 'onViewTask'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewTask();
            }
        });
        Utils.findRequiredView(source, R.id.dmhU, "method 'onCodeGiftClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCodeGiftClick();
            }
        });
        Utils.findRequiredView(source, R.id.dbtz, "method 'onUnSubClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUnSubClick();
            }
        });
        Utils.findRequiredView(source, R.id.dqWv, "method 'onMainClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMainClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.tv_tv = null;
        target.action_tv = null;
        target.tv_main_search = null;
        target.mViewPager = null;
        target.tvMeDownedNew = null;
        target.fl_record = null;
        target.tv_record_txt = null;
        target.tv_record_go = null;
        target.tv_movie_gosearch = null;
        target.iv_movie_screen = null;
        target.tv_home_movie = null;
        target.action_home_movie = null;
        target.ll_me = null;
        target.tv_explore_flag = null;
        target.ll_examine = null;
        target.ll_home_examine1 = null;
        target.ll_home_examine2 = null;
        target.fl_notice = null;
        target.action_home_examine1 = null;
        target.action_home_examine2 = null;
        target.tv_home_examine1 = null;
        target.tv_home_examine2 = null;
        target.iv_edit_search = null;
        target.tv_setting = null;
        target.tv_mine = null;
        target.tv_short_video = null;
        target.tv_remove = null;
        target.tv_filter = null;
        target.action_setting = null;
        target.iv_icon_setting = null;
        target.action_short_video = null;
        target.action_remove = null;
        target.me_2 = null;
        target.mLlSetting = null;
        target.mRlRight = null;
        target.mRlTv = null;
        target.iv_movie_tv_history = null;
        target.iv_icon_message = null;
        target.ll_short_video = null;
        target.tvReadPointMassageBox = null;
        target.tv_message_size = null;
        target.tv_has_local_music_home2 = null;
        target.mIvIconTask = null;
        target.ll_botton_view = null;
        target.ivMine = null;
        target.rl_main_cont = null;
        target.btn_retry = null;
        target.ll_normal = null;
        target.fl_un_sub = null;
        target.view_un_sub_dot = null;
        target.iv_un_sub_fam = null;
        target.iv_share = null;
        target.view_chromecast_cover = null;
        target.rl_home_cast = null;
        target.new_sub_point = null;
        target.mMediaRouteButton = null;
        target.iv_code_gift = null;
        target.rl_home_movie = null;
    }
}
