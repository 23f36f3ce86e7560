package com.ralririx.ralririx.ui.activity;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.player.PlayerConfig;
import com.android.player.PlayerType;
import com.android.player.VideoPlayer;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.data.bean.CachedVideoBean;
import com.ralririx.ralririx.data.bean.DetailSectionBean;
import com.ralririx.ralririx.data.bean.MovieDetailBean;
import com.ralririx.ralririx.data.bean.PlayProgressBean;
import com.ralririx.ralririx.data.bean.MovieListResponse;
import com.ralririx.ralririx.data.db.LiteOrmHelper;
import com.ralririx.ralririx.dservice.mservice.MovieDataManager;
import com.ralririx.ralririx.ui.adapter.PlayDetailAdapter2;
import com.ralririx.ralririx.ui.fragment.MovieHCommentFragment;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.PrefKeys;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.PreferenceUtils;
import com.ralririx.ralririx.view.videogesture.VideoGestureLayout;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.material.tabs.TabLayout;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MoviePlayerActivity extends BaseActivity
        implements Player.Listener, SeekBar.OnSeekBarChangeListener, View.OnClickListener,
        VideoGestureLayout.VideoGestureListener, VideoGestureLayout.VideoLockGestureListener , AnalyticsListener {

    @BindView(R.id.dCuK)
    StyledPlayerView player_view;
    @BindView(R.id.dEUp)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ddwq)
    RecyclerView m_detail_rv;
    @BindView(R.id.ddAq)
    TabLayout mTabLayout;
    @BindView(R.id.dDFd)
    FrameLayout fl_h_c;
    @BindView(R.id.dNqw)
    TextView tv_h_current_text;
    @BindView(R.id.dEdf)
    LinearLayout fl_comment_btn;
    @BindView(R.id.dFXE)
    ImageView iv_comment_header;
    @BindView(R.id.dAKs)
    FrameLayout h_comment_layout;
    private boolean isRecyclerScroll;
    private LinearLayoutManager linearLayoutManager;
    private int commentTopPos;
    @BindView(R.id.dIPE)
    IconImageView iv_show_comment;
    private Context context = MoviePlayerActivity.this;
    private float mPlaySpeed = 1.0f;
    private boolean is_P_AND_D = false;
    private boolean is_LocComm = false;
    String title = "";
    private String movie_id;
    private String mBoardId1 = "";
    private String mBoardId2 = "";
    private String mBoardName;
    boolean isFirstDecoderFailed = false;
    boolean mVideoCached = false;
    private int mSource;
    private MovieDetailBean movieHomeBean;
    private VideoPlayer player;
    private String gWord;
    private int mPage = 1;
    private ArrayList<DetailSectionBean> allMovieListData = new ArrayList<>();
    String commentSource = "1";
    long showCommentCurrentTime = 0L;
    boolean ss = false;

    private String titles[];
    private PlayDetailAdapter2 playDetailAdapter;
    private String muPlayListID;
    private ImageView showMusicGuideView;

    boolean addM, addT = false;

    private void initDetailDataFragment(ArrayList<DetailSectionBean> data) {
        try {
            titles = new String[]{StringDecoder.getInstance().getString(1240), StringDecoder.getInstance().getString(1296)};
            for (int i = 0; i < titles.length; i++) {
                mTabLayout.addTab(mTabLayout.newTab().setText(titles[i]));
            }

            List<PlayProgressBean> playProgressBeans = MovieDataManager.getInstance().listPlayRecords();
            if (data.size() > 0) {

                for (int i = 0; i < data.size(); i++) {

                    if (TextUtils.equals(data.get(i).moreflag, StringDecoder.decrypt(new byte[]{}, new byte[]{}))
                            || TextUtils.equals(data.get(i).moreflag, StringDecoder.decrypt(new byte[]{}, new byte[]{}))) {

                        if (data.get(i).featureData.size() > 0 && playProgressBeans.size() > 0) {

                            List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> tmDataList = new ArrayList<>();
                            tmDataList.addAll(data.get(i).featureData);

                            for (PlayProgressBean bean : playProgressBeans) {
                                if (bean.totalPlayProgress > 0) {
                                    float progress = (float) bean.playProgress / bean.totalPlayProgress;
                                    if (progress > 0.9 && tmDataList.size() > 0) {

                                        for (int j = 0; j < tmDataList.size(); j++) {
                                            if (TextUtils.equals(tmDataList.get(j).getId(), bean.movieId)) {
                                                // remove by item: indices of the copy drift from the source list after a removal
                                                data.get(i).featureData.remove(tmDataList.get(j));
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (TextUtils.equals(data.get(i).moreflag, StringDecoder.decrypt(new byte[]{}, new byte[]{})) && data.get(i).featureData.size() > 0) {
                        for (MovieListResponse.DataBeanX.DataBean.Movies20Bean tmData : data.get(i).featureData) {
                            if (addM && addT) break;
                            if (TextUtils.equals(tmData.getM_type_2(), StringDecoder.decrypt(new byte[]{}, new byte[]{})) && !addM) {
                                addM = true;
                                String mtmData = tmData.getId() + "@@" + tmData.getTitle() + "@@" + tmData.getCover();
                                PreferenceUtils.putString2(this, PrefKeys.KEY_RECOMMEND_M, mtmData);
                            } else if (TextUtils.equals(tmData.getM_type_2(), StringDecoder.decrypt(new byte[]{}, new byte[]{})) && !addT) {
                                String ttmData = tmData.getId() + "@@" + tmData.getTitle() + "@@" + tmData.getCover();
                                PreferenceUtils.putString2(this, PrefKeys.KEY_RECOMMEND_T, ttmData);
                                addT = true;
                            }
                        }
                    }

                }

            }
        } catch (Exception e) {
        }

        playDetailAdapter = new PlayDetailAdapter2(this, movie_id, "1", allMovieListData, muPlayListID);
        playDetailAdapter.setOnCommentSelectTypeListener(new PlayDetailAdapter2.OnCommentSelectTypeListener() {
            @Override
            public void onSelect(String cSelectType) {
                onChangeCommentType(cSelectType);
            }
        });
        playDetailAdapter.setDetailInfoClick(new PlayDetailAdapter2.OnDetailInfoClickListener() {
            @Override
            public void onDetailInfoClick(MovieDetailBean bean, int action, IconImageView iv) {
                if (action == -1) {
                    showMusicGuideView = iv;
                } else if (action == 0) {
                    goFeedBack(FeedbackType.FEEDBACK_FAQ);
                } else if (action == 1) {
                    goDownload(49);
                } else if (action == 2) {
                    boolean flag = saveFav(51);
                    if (iv != null) {
                        if (flag) {
                            iv.setMyImageDrawable(589);
                        } else {
                            iv.setMyImageDrawable(576);
                        }
                    }
                } else if (action == 3) {
                    goShare(52);
                } else if (action == 4) {
                    if (!TextUtils.isEmpty(muPlayListID)) {

                        PlayListActivity.startMyActivity(context, muPlayListID, "", movie_id, title);
                    }
                    sendPoint(83);
                } else if (action == 5) {
                    showDetailPage(movieHomeBean);
                } else if (action == 6) {
                    mBoardId1 = bean.data.board_id_1;
                    mBoardId2 = bean.data.board_id_2;
                    mBoardName = bean.data.board;
                    showBoardData();
                } else if (action == 7) {

                    if (TextUtils.isEmpty(movie_id))
                        return;

                    EventReporter.reportCountedEvent(movie_id, title, mSource, 137, "", "", 1, 0, "");

                    setLikeCancleUnLike();
                    hideLikeGuideView();
                } else if (action == 8) {

                    if (TextUtils.isEmpty(movie_id))
                        return;

                    EventReporter.reportCountedEvent(movie_id, title, mSource, 138, "", "", 1, 0, "");

                    setUnLikeCancleLike();
                    hideLikeGuideView();
                }
            }
        });

        fl_comment_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //评论
                commentSource = "3";
                showReplyEditPop("", 85);
            }
        });

        linearLayoutManager = new LinearLayoutManager(this);
        m_detail_rv.setLayoutManager(linearLayoutManager);
        m_detail_rv.setAdapter(playDetailAdapter);

        //占位，用来跳到评论
        DetailSectionBean data1 = new DetailSectionBean();
        data1.type = -3;
        data.add(data1);

        allMovieListData.addAll(data);

        commentTopPos = allMovieListData.size();

        View footerView = LayoutInflater.from(context).inflate(R.layout.g4diplomats_fancy, null);
        IconImageView btn_no_more = footerView.findViewById(R.id.deVQ);
        btn_no_more.setMyImageDrawable(396);
        footerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        playDetailAdapter.setFooterView(footerView);

        playDetailAdapter.notifyDataSetChanged();

        getCommentList(true);

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // 加载评论数据
                mPage++;

                getCommentList(false);

            }
        });

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                isRecyclerScroll = false;
                if (tab.getPosition() == 0) {
                    moveToCurrentPos(m_detail_rv, linearLayoutManager, 0);
                    sentPointCommentLen();
                } else {
                    commentSource = "2";
                    if (showCommentCurrentTime == 0) {
                        showCommentCurrentTime = System.currentTimeMillis();
                    }
                    sendPoint(87);
                    moveToCurrentPos(m_detail_rv, linearLayoutManager, commentTopPos);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                isRecyclerScroll = false;
                if (tab.getPosition() == 0) {
                    moveToCurrentPos(m_detail_rv, linearLayoutManager, 0);
                } else {
                    moveToCurrentPos(m_detail_rv, linearLayoutManager, commentTopPos);
                }
            }
        });

        m_detail_rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isRecyclerScroll = true;
                }
                return false;
            }
        });

        m_detail_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                if (recyclerView.canScrollVertically(1)) {
                    int topPos = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    if (topPos == 0) {
                        isLayoutChanges = true;
                    }
                }

                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                lastCurrentPosition = linearLayoutManager.findLastVisibleItemPosition();

                if (isRecyclerScroll) {

                    if (lastCurrentPosition < commentTopPos) {
                        sentPointCommentLen();
                    }

                    int topPos = linearLayoutManager.findFirstVisibleItemPosition();
                    if (topPos < commentTopPos - 1) {
                        isReportChangeTab = true;
                        mTabLayout.setScrollPosition(0, 0, true, true);
                    } else {
                        commentSource = "1";
                        if (isReportChangeTab) {
                            isReportChangeTab = false;
                            sendPoint(112);
                        }
                        if (showCommentCurrentTime == 0) {
                            showCommentCurrentTime = System.currentTimeMillis();
                        }
                        mTabLayout.setScrollPosition(1, 0, true, true);
                    }
                }
            }
        });

        if (is_LocComm) {
            if (titles != null && titles.length > 0) {
                // 评论进入
                commentSource = "2";
                if (showCommentCurrentTime == 0) {
                    showCommentCurrentTime = System.currentTimeMillis();
                }
                TabLayout.Tab tabAt = mTabLayout.getTabAt(titles.length - 1);
                tabAt.select();
                moveToCurrentPos(m_detail_rv, linearLayoutManager, commentTopPos);
            }
        }
    }

    boolean isReportChangeTab = true;
    private int lastCurrentPosition = 0;

    boolean isLayoutChanges = true;

    private void initExoPlayer(String url) {
        PlayerConfig playerConfig = new PlayerConfig("");
        try {
            if (is_P_AND_D) {
                // 判断试下 当前视频是否属于当前页面的缓存视频
                ArrayList<CachedVideoBean> list = LiteOrmHelper.getInstance().query(QueryBuilder.create(CachedVideoBean.class).whereIn("mid", movie_id));
                if (list != null && list.size() > 0) {
                    CachedVideoBean bean = list.get(0);
                    if (bean.type != 6) {
                        mVideoCached = true;

                        // 设置当前页面视频缓存文件
                        if (TextUtils.isEmpty(bean.path)) {
                            String str = null;
                            if (url.contains(StringDecoder.decrypt(new byte[]{}, new byte[]{}))) {
                                str = StringDecoder.decrypt(new byte[]{}, new byte[]{});
                            } else {
                                str = StringDecoder.decode(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                            }
                            String cleanTitle = MovieDataManager.getInstance().cleanString(movieHomeBean.data.title);

                            String mFilePrefix = cleanTitle + "_" + str.toUpperCase();
                            MovieDataManager.getInstance().setupVideoCache(mFilePrefix, 1);
                        } else {
                            String substring = bean.path.split("/")[bean.path.split("/").length - 1];
                            MovieDataManager.getInstance().setupVideoCache(substring, 1);
                        }

                    } else {
                        mVideoCached = false;
                    }
                } else {
                    mVideoCached = false;
                }
                playerConfig.setVideoCached(mVideoCached);
            } else {
                playerConfig.setVideoCached(false);
            }

        } catch (Exception e) {
            mVideoCached = false;
            playerConfig.setVideoCached(false);
        }
        DefaultRenderersFactory renderersFactory;
        if (isFirstDecoderFailed) {
            renderersFactory = new DefaultRenderersFactory(context.getApplicationContext())
                    .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
                    .setMediaCodecSelector(new MediaCodecSelector() {
                        @Override
                        public List<MediaCodecInfo> getDecoderInfos(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException {
                            List<MediaCodecInfo> infos = MediaCodecSelector.DEFAULT.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
                            if (MimeTypes.VIDEO_H264.equals(mimeType)) {
                                infos = new ArrayList<>(infos);
                                Collections.reverse(infos);
                            }
                            return infos;
                        }
                    });
        } else {
            renderersFactory = new DefaultRenderersFactory(context.getApplicationContext())
                    .setEnableDecoderFallback(true);
        }
        player = new VideoPlayer(this, PlayerType.EXO_PLAYER, playerConfig, transferlister, mUseragent, renderersFactory);

        player.getPlayer().setPlayWhenReady(true);
        player_view.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
        player_view.setPlayer(player.getPlayer());
        player.addListener(this);
        player.addAnalyticsListener(this);

        if (is_P_AND_D) {
            if (mVideoCached) {
                player.setOnLocalProxyCacheListener(mOnLocalProxyCacheListener);
                player.startLocalProxy(url);
            } else {
                try {
                    Uri originUri = Uri.parse(url);
                    player.setDataSource(this, originUri);
                    player.prepare();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            mVideoCached = false;
            try {
                Uri originUri = Uri.parse(url);
                player.setDataSource(this, originUri);
                player.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 设置播放速度
        setPlaySpeed(mPlaySpeed);
    }

    private MovieHCommentFragment movieHCommentFragment;

    private void initHCommentLayout() {
        iv_show_comment.setMyImageDrawable(14);

        fl_h_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPoint(114);

                if (h_comment_layout.getVisibility() == View.VISIBLE) {
                    hideHCommentLayout(0);
                } else {
                    commentSource = "4";
                    showHCommentLayout();
                }
            }
        });

        tv_h_current_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (h_comment_layout.getVisibility() == View.GONE) {
                    showHCommentLayout();
                }
                showReplyEditPop(tv_h_current_text.getText().toString(), 113);
            }
        });

        try {
            if (movieHCommentFragment == null) {
                movieHCommentFragment = MovieHCommentFragment.newInstance(movie_id, "1");
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.dAKs, movieHCommentFragment);
                transaction.commitAllowingStateLoss();
            }
        } catch (Exception e) {
        }
        movieHCommentFragment.setOnDetailListener(new MovieHCommentFragment.OnDetailListener() {
            @Override
            public void onHeaderClick() {
                iv_comment_header.performClick();
            }

            @Override
            public void onChangeCommentType(String type) {
                MoviePlayerActivity.this.onChangeCommentType(type);
            }

            @Override
            public void onReply(String content) {
                gWord = content;
                fl_comment_btn.performClick();
            }

            @Override
            public void onClose() {
                hideHCommentLayout(0);
            }
        });
    }

    private String mUseragent;

}
