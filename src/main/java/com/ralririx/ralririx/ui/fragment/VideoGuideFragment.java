/*
 * Shows a cover image, a tip with the season title, like and unlike icons, and a progress bar that
 * fills over eight seconds. newInstance stores the values under keys taken from StringDecoder;
 * onViewCreated reads them, then initView sets the icons and text and initCountDownTimer starts
 * the countdown. A like, an unlike or the end of the countdown posts a VideoActionEvent with code
 * 1, 2 or 3 on RxBus. Each of these fills the bar and cancels the timer, so after a click code 3
 * is no longer posted.
 */
package com.ralririx.ralririx.ui.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.BaseFragment;
import com.ralririx.ralririx.data.event.PlayerStateEvent;
import com.ralririx.ralririx.data.event.VideoActionEvent;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.StringFormatUtil;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.NetworkStatus;
import com.ralririx.ralririx.util.ImageLoader;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class VideoGuideFragment extends BaseFragment {
    /**
     * Argument keys shared by newInstance and onViewCreated.
     */
    public static String COVER = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String MOVID = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String SEASON_TITLE = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String SOURCE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Created in initCountDownTimer; cancelled after a click, at its own finish and in onDestroy.
     */
    CountDownTimer countDownTimer;

    @BindView(R.id.dHJV)
    IconImageView iv_video_cover;

    @BindView(R.id.doEV)
    IconImageView iv_video_like;

    @BindView(R.id.dEsr)
    IconImageView iv_video_unlike;
    private String mCover;
    private int mSource;
    private int mType;
    private String movid;

    @BindView(R.id.dlDU)
    ProgressBar pb_guide;
    private String season_title;

    @BindView(R.id.dayb)
    TextView tv_video_tips;

    private void initCountDownTimer() {
        // The max equals the number of ticks, so progress can be computed directly from the time
        // left.
        this.pb_guide.setMax(160);
        // 8 s countdown with 50 ms ticks fills the 160 steps of the progress bar
        this.countDownTimer = new CountDownTimer(8000, 50) {
            @Override
            public void onFinish() {
                RxBus.getDefault().post(new VideoActionEvent(3));
                // Forces the bar full, because the last tick can arrive with up to 50 ms left and
                // set only 159.
                setProgressBarValue();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Worked example: with 4000 ms left, 4000 / 50 = 80 and progress is 160 - 80 = 80,
                // half the bar; with 8000 ms left it is 0.
                int progress = 160 - (int) (millisUntilFinished / 50);
                pb_guide.setProgress(progress);
            }
        };
        CountDownTimer countDownTimer2 = this.countDownTimer;
        if (countDownTimer2 != null) {
            countDownTimer2.start();
        }
    }

    private void initView() {
        iv_video_like.setMyImageDrawable(566);
        iv_video_unlike.setMyImageDrawable(586);
        ImageLoader.load(this.getActivity(), iv_video_cover, mCover);
        tv_video_tips.setText(StringFormatUtil.format(StringDecoder.getInstance().getText(1439), season_title));
        // Widens the tap area of both small icons by 10.
        NetworkStatus.expandTouchArea(iv_video_like, 10);
        NetworkStatus.expandTouchArea(iv_video_unlike, 10);
    }

    public static VideoGuideFragment newInstance(String movid, String cover, String seasonTitle, int source, int type) {
        Bundle bundle = new Bundle();
        VideoGuideFragment fragment = new VideoGuideFragment();
        bundle.putString(SEASON_TITLE, seasonTitle);
        bundle.putString(MOVID, movid);
        bundle.putInt(SOURCE, source);
        bundle.putString(COVER, cover);
        bundle.putInt(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.s2origin_article;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void setViewText() {

    }

    /**
     * Shared end step for clicks and the finish callback. Cancelling from onFinish has no effect
     * because the timer has already stopped.
     */
    private void setProgressBarValue() {
        this.pb_guide.setProgress(160);
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
    }

    /**
     * Each choice sets the chosen icon to its selected drawable and resets the other one, so
     * switching from like to unlike updates both icons.
     */
    @OnClick({R.id.doEV, R.id.dEsr, R.id.dlDU})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.dEsr:
                iv_video_like.setMyImageDrawable(566);
                iv_video_unlike.setMyImageDrawable(590);
                RxBus.getDefault().post(new VideoActionEvent(2));
                setProgressBarValue();
                break;
            case R.id.doEV:
                iv_video_like.setMyImageDrawable(577);
                iv_video_unlike.setMyImageDrawable(586);
                RxBus.getDefault().post(new VideoActionEvent(1));
                setProgressBarValue();
                break;
        }
    }

    /**
     * Stops the timer so it cannot tick or post code 3 after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Expects the arguments set by newInstance; missing int values default to 0.
        this.season_title = getArguments().getString(SEASON_TITLE);
        this.movid = getArguments().getString(MOVID);
        this.mCover = getArguments().getString(COVER);
        this.mSource = getArguments().getInt(SOURCE, 0);
        this.mType = getArguments().getInt(TYPE, 0);
        // The view is filled and the countdown started only while the fragment is attached.
        if (isAdded()) {
            initView();
            initCountDownTimer();
        }
    }

    @Override
    public Subscription subscribeEvents() {
        // Events are observed on the main thread, and errors in the stream go to
        // RxBus.errorHandler().
        return RxBus.getDefault().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (event != null && event instanceof PlayerStateEvent) {
                    PlayerStateEvent playerStateEvent = (PlayerStateEvent) event;
                }
            }
        }).subscribe(RxBus.errorHandler());
    }
}
