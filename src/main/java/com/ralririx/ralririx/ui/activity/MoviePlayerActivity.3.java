package com.ralririx.ralririx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.api.ApiCallback;
import com.ralririx.ralririx.api.ApiRequests;
import com.ralririx.ralririx.api.DownloadCallback;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.core.json.JsonParser;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.data.DataSource2;
import com.ralririx.ralririx.data.bean.MovieItemBean;
import com.ralririx.ralririx.data.bean.MovieHomeBean;
import com.ralririx.ralririx.data.bean.SubtitleInfoBean;
import com.ralririx.ralririx.data.bean.RecommendBean;
import com.ralririx.ralririx.data.bean.PlayLinkBean;
import com.ralririx.ralririx.data.bean.comment.CommentListBean;
import com.ralririx.ralririx.data.event.ICallback2;
import com.ralririx.ralririx.mvc.view.LoadMoreFooter;
import com.ralririx.ralririx.ui.adapter.PlayDetailAdapter2;
import com.ralririx.ralririx.ui.dialogs.StorageSpaceDialog;
import com.ralririx.ralririx.ui.fragment.MovieHCommentFragment;
import com.ralririx.ralririx.ui.popwindow.CenterPopupBuilder;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.ImageUtil;
import com.ralririx.ralririx.util.ResultCallback;
import com.ralririx.ralririx.util.StorageUtils;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.ScreenUtil2;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.SharedPrefs;
import com.ralririx.ralririx.util.ShareUtils;
import com.ralririx.ralririx.util.PreferenceUtils;
import com.ralririx.ralririx.util.FileUtils;
import com.ralririx.ralririx.util.ImageLoader;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.view.CommentQueueView;
import com.ralririx.ralririx.view.videogesture.VideoGestureLayout;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.w;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MoviePlayerActivity extends BaseActivity implements Player.Listener, SeekBar.OnSeekBarChangeListener, View.OnClickListener,
        VideoGestureLayout.VideoGestureListener,
        VideoGestureLayout.VideoLockGestureListener, AnalyticsListener {

    @BindView(R.id.dPGI)
    CommentQueueView m_comment_q;
    @BindView(R.id.deIt)
    View ic_remind_server;
    @BindView(R.id.diwb)
    TextView tv_h_comment_count;
    @BindView(R.id.dCuK)
    StyledPlayerView player_view;
    @BindView(R.id.dEUP)
    LinearLayout control_progress_bar2;
    @BindView(R.id.dNqw)
    TextView tv_h_current_text;
    @BindView(R.id.dlxU)
    LoadMoreFooter smfooter;
    @BindView(R.id.dHGx)
    TextView tv_comment_count;

    @BindView(R.id.dkJV)
    ImageView iv_recommend_right;

    private Context context = MoviePlayerActivity.this;
    String title = "";

    private String cSelectType="2";
    List<String>showCommentFlagList=new ArrayList<>();

    private void getCommentList(final boolean isRefresh) {
        ApiRequests.submitRecordWithCount("1", movie_id, mPage, cSelectType, new ApiCallback() {
            @Override
            public void onSuccess(int code, String body) {
                dismissProgressDialog();
                finishLoadMore();
                CommentListBean movieCommentBean = JsonParser.fromJson(body, CommentListBean.class);
                if(movieCommentBean == null || movieCommentBean.getData().getListData() == null || movieCommentBean.getData().getWord() == null || movieCommentBean.getData().getWord().size() <= 0 ){
                    m_comment_q.startWithText(StringDecoder.getInstance().getString(1258));
                    tv_h_current_text.setText(StringDecoder.getInstance().getString(1258));
                } else if (isRefresh) {
                    showCommentFlagList = movieCommentBean.getData().getWord();
                    Collections.shuffle(showCommentFlagList);
                    gWord = showCommentFlagList.get(0);
                    tv_h_current_text.setText(gWord);
                    m_comment_q.startWithList(showCommentFlagList);
                }

                if (movieCommentBean == null || movieCommentBean.getData().getListData() == null || movieCommentBean.getData().getListData().size() <= 0) {
                    if (movieHCommentFragment != null) movieHCommentFragment.noMoreData();
                    smfooter.setNoMoreData(true);
                    return;
                } else if (mPage == 1 && isRefresh) {
                    MovieItemBean commentBean = new MovieItemBean();
                    commentBean.data_type = cSelectType;
                    commentBean.type = 10;
                    allMovieListData.add(commentBean);
                }
                commentCount = movieCommentBean.getData().getLen();
                tv_comment_count.setText(commentCount);
                tv_h_comment_count.setText(commentCount);
                playDetailAdapter.removeFooterView();
                for (MovieItemBean bean : movieCommentBean.getData().getListData()) {
                    bean.type = 6;
                }

                allMovieListData.addAll(movieCommentBean.getData().getListData());
                if (movieCommentBean.getData().getListData().size() < 20 && !TextUtils.isEmpty(commentCount) && Integer.parseInt(commentCount) % 20 != 0) {
                    MovieItemBean n_nomore_bean = new MovieItemBean();
                    n_nomore_bean.type = -30;
                    allMovieListData.add(n_nomore_bean);
                }
                notifyHCommentData(showCommentFlagList,isRefresh,false);
                playDetailAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int code, String desc) {
                dismissProgressDialog();
                finishLoadMore();
            }
        });
    }


    private boolean isClickPlayPause = false;

    private int mPage = 1;
    private String commentCount = "0";

    private String gWord;

    private io.reactivex.disposables.b getProgressReactor(){
        return w.I2(500L, TimeUnit.MILLISECONDS)
                .A3(io.reactivex.l0.e.a.b())
                .J1(new Predicate<Long>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.e Long aLong) throws Exception {
                        return isProgressLoopRunning();
                    }
                })
                .d5(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        triggerProgressUpdate();
                    }
                });
    }
    private ArrayList<MovieItemBean> allMovieListData = new ArrayList<>();
    private PlayDetailAdapter2 playDetailAdapter;

    private boolean unLockDown;

    private void getRecommendData() {
        movieDetail = null;
        ApiRequests.fetchByTag(movie_id, new ApiCallback() {
            @Override
            public void onSuccess(int code, String body) {
                movieDetail = JsonParser.fromJson(body, RecommendBean.class);

                if (movieDetail != null && movieDetail.data != null && movieDetail.data.size() > 0) {
                    try {
                        RecommendBean.RecommendMovie firstMovie = movieDetail.data.get(0).cmlist.get(0);
                        ImageLoader.loadImage(AppContext.get(), iv_recommend_right, firstMovie.cover, R.drawable.g16manage_tooltip);

                    } catch (Exception e) {
                        // the recommend cover is optional
                    }


                }

            }

            @Override
            public void onFailed(int code, String desc) {
                System.out.println();
            }
        });
    }
    private String subtitlePath;
    private long currentTime;
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    private void getSubtitleData(SubtitleInfoBean.MovieSubittleInfoBean2 movieSubtitle, final boolean isPlus) {
        File downloadDir = new File(StorageUtils.getDownloadDirPath());
        if (movieSubtitle.t_name == null
                || !isInsideDir(downloadDir, new File(StorageUtils.getDownloadDirPath() + File.separator + movieSubtitle.t_name))
                || !isInsideDir(downloadDir, new File(StorageUtils.getDownloadDirPath() + File.separator + movieSubtitle.t_name + ".zip"))) {
            return;
        }
        subtitlePath = StorageUtils.getDownloadDirPath() + File.separator + movieSubtitle.t_name;
        MOVIE_SUBTITLE = movie_id + movieSubtitle.lang;
        if (new File(StorageUtils.getDownloadDirPath() + File.separator + movieSubtitle.t_name).exists()) {
            currentTime =
                            PreferenceUtils.getLong2(getApplicationContext(), MOVIE_SUBTITLE, 0L) +
                            PreferenceUtils.getLong2(getApplicationContext(), MOVIE_SUBTITLE + StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);

            setSubtitle(isPlus);
        } else {
            ApiRequests.downloadWithCallback(movieSubtitle.sub, StorageUtils.getDownloadDirPath() + File.separator + movieSubtitle.t_name + ".zip", new DownloadCallback() {
                @Override
                public void onSuccess(File file) {
                    try {
                        FileUtils.unzip(file.getAbsolutePath(), StorageUtils.getDownloadDirPath(), true);

                        long decimalValue = 0;


                        if ((localParsingmSource == 5 || (localParsingmSource == 1 && (playUrlType == 7 || playUrlType == 8)))) {//视频对应字幕又快又慢
                            if (movieSubtitle.mflx_forward > 0) {
                                decimalValue = (long) (movieSubtitle.mflx_forward * 1000);
                            } else if (movieSubtitle.mflx_delay > 0) {
                                decimalValue = - (long) (movieSubtitle.mflx_delay * 1000);
                            }
                        } else {
                            if (movieSubtitle.m123_forward > 0) {
                                decimalValue = (long) (movieSubtitle.m123_forward * 1000);
                            } else if (movieSubtitle.m123_delay > 0) {
                                decimalValue = - (long) (movieSubtitle.m123_delay * 1000);
                            }
                        }

                        currentTime = decimalValue;
                        PreferenceUtils.putLong2(getApplicationContext(),MOVIE_SUBTITLE + StringDecoder.decode(new byte[]{}, new byte[]{}),currentTime);
                        setSubtitle(isPlus);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    System.out.println();
                }

                @Override
                public void onFailed(String code) {
                    LinearLayout ll_progress_bar2 = control_progress_bar2;
                    if (ll_progress_bar2 != null) {
                        control_progress_bar2.setVisibility(View.GONE);
                    }

                }
            });
        }

    }

    private void getToolsCastUrl(final ResultCallback callback) {
        showProgressDialog(0);
        long pub_time = System.currentTimeMillis() / 1000;
        DataSource2.getMLink(movie_id, "" + pub_time, new ICallback2<PlayLinkBean>() {
            @Override
            public void onSuccessful(retrofit2.Call<PlayLinkBean> call, retrofit2.Response<PlayLinkBean> response) {
                String cchecast_url = "";
                if (response.body() != null && response.body().data != null && callback != null) {
                    PlayLinkBean mPlayDetailBean = response.body();
                    if (mPlayDetailBean.data != null) {
                        if (!TextUtils.isEmpty(mPlayDetailBean.data.hd.link)) {
                            cchecast_url = mPlayDetailBean.data.hd.link;
                        } else if (!TextUtils.isEmpty(mPlayDetailBean.data.sd.link)) {
                            cchecast_url = mPlayDetailBean.data.sd.link;
                        }
                    }
                }
                callback.onResult(cchecast_url);
            }

            @Override
            public void onFail(retrofit2.Call<PlayLinkBean> call, Throwable throwable) {
                callback.onResult("");
            }
        });

    }

    private void goFeedBack(FeedBackType feedBackTypeEnum) {
        sendPoint(60);

        Intent intent = new Intent(context, FragmentContainerActivity2.class);
        intent.putExtra(FragmentContainerActivity2.BUNDLE_KEY_PAGE, feedBackTypeEnum.getValue());
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), movie_id);
        context.startActivity(intent);

    }

    private void goDownload(int source) {
        String movieSize = "";
        if (movieHomeBean != null) {
            MovieHomeBean.MovieDetailBean1 movieDetailBean1 = movieHomeBean.data;
            if (movieDetailBean1 != null) {
                MovieHomeBean.MovieDetailBean3 hdBean = movieDetailBean1.hd;
                MovieHomeBean.MovieDetailBean3 sdBean = movieDetailBean1.sd;
                if (hdBean != null && !TextUtils.isEmpty(hdBean.link) && !TextUtils.isEmpty(hdBean.size)) {
                    movieSize = hdBean.size;
                } else if (sdBean != null && !TextUtils.isEmpty(sdBean.link) && !TextUtils.isEmpty(sdBean.size)) {
                    movieSize = sdBean.size;
                }
            }
        }


        if (!TextUtils.isEmpty(movieSize)) {
            double newMovieSize = Double.parseDouble(movieSize);
            long contextFreeSpace = ScreenUtil2.getFreeSpace();
            newMovieSize/=1024;
            DecimalFormat df = new DecimalFormat("##0.00");
            double deleteFreeSpace = newMovieSize - contextFreeSpace;
            String need_free_memory_num = df.format(deleteFreeSpace);
            if(contextFreeSpace < newMovieSize){// 磁盘空间不足
                new StorageSpaceDialog(context, new StorageSpaceDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                    }
                },getResources().getConfiguration().orientation == 2 ? 2 : 1,need_free_memory_num).show();
                EventReporter.reportMovieEvent(movie_id, movieHomeBean.data.title, StringDecoder.decode(new byte[]{}, new byte[]{}), "1", StringDecoder.decode(new byte[]{}, new byte[]{}), 5, 11, "", "","","");
                return;
            }
        }

        sendPoint(source);

        int downloadCount = AppConfig.getInstance().getDownloadCount();
        if (AppConfig.getInstance().isVip()) {
            addDLTask();
        } else {
            if (!AppConfig.getInstance().isUnlockMode()) {
                if (downloadCount < AppConfig.getInstance().downloadLimit/*普通用户*/) {
                    addDLTask();
                } else {
                    VipActivity.startActivity(MoviePlayerActivity.this, 9);
                }
            } else {
                if (AppConfig.getInstance().isUnlockMode()) {
                    if (downloadCount < 3) {
                        addDLTask();

                    } else {
                        if (unLockDown) {
                            addDLTask();
                        } else {
                            showLockDialog("2");
                        }
                    }
                }
            }
        }
    }

    private MovieHomeBean movieHomeBean;

    private void goneTime() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ic_remind_server.getVisibility() == View.VISIBLE) {
                    ic_remind_server.setVisibility(View.GONE);
                }
            }
        }, AppConfig.getInstance().remindDelaySeconds * 1000);
    }


    private MovieHCommentFragment movieHCommentFragment;

    private void gotoChromecast(){
        if (AppConfig.getInstance().isVip()) {
            loadRemoteMedia();
        } else {
            if (!AppConfig.getInstance().isUnlockMode()) {
                if (AppConfig.getInstance().getCastCount() < AppConfig.getInstance().castLimit) {
                    loadRemoteMedia();

                } else {
                    VipActivity.startActivity(this, 22);
                }
            } else {
                if (AppConfig.getInstance().isUnlockMode()) {
                    if (isShareClickChromeCast) {
                        loadRemoteMedia();
                    } else {
                        showLockDialog("3");
                    }
                }

            }
        }
    }

    private int getMyWindowWidth() {
        return ScreenUtil2.getScreenWidth(this);
    }

    private int getMyWindowHeight() {
        return ScreenUtil2.getScreenHeight(this);
    }

    private String MOVIE_SUBTITLE;
    private RecommendBean movieDetail;
    private String movie_id;
    private int localParsingmSource;
    private int playUrlType;


    private boolean isShareClickChromeCast;

    private void goShare(int source) {
        sendPoint(source);
        ShareUtils.shareMovie(this, StringDecoder.decode(new byte[]{}, new byte[]{}), movie_id, title, 3);
    }

    private void goScreenshot() {
        if(isPlaying()){
            onVideoPlayPause();
        }

        View mView = LayoutInflater.from(this).inflate(R.layout.u14never_exempt, null);
        PopupWindow mPopWindow = new CenterPopupBuilder(mView, null).build();
        ImageView iv_poster = mView.findViewById(R.id.dkKy);
        IconImageView iv_icon_top = mView.findViewById(R.id.dchr);
        iv_icon_top.setMyImageDrawable(378);
        ImageView iv_blur = mView.findViewById(R.id.dHsJ);
        IconImageView iv_close = mView.findViewById(R.id.dPNy);
        iv_close.setMyImageDrawable(299);
        TextView tv_title = mView.findViewById(R.id.didT);
        LinearLayout ll_save = mView.findViewById(R.id.dBBY);
        tv_title.setText(StringDecoder.getInstance().getString(765));
        View surface = player_view.getVideoSurfaceView();
        if (surface instanceof TextureView) {
            Bitmap view = ((TextureView) surface).getBitmap();
            ImageLoader.loadBlur(this, iv_blur, view);
            final Bitmap posterView = ImageUtil.createPoster(((String) SharedPrefs.get(this, EncodedStrings.encodedText140, "")), view, 50, 134, this);
            iv_poster.setImageBitmap(posterView);
            ll_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = ImageUtil.saveToUri(context, posterView);
                    ShareUtils.shareImage(context, StringDecoder.decode(new byte[]{}, new byte[]{}), movie_id, title, uri, 12);

                    EventReporter.reportShareEvent(12, "", 0);
                }
            });
        }

        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(!isClickPlayPause) {
                    onVideoPlayStart();
                }
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }

        });
    }


}
