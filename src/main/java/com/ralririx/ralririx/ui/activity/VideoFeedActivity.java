/*
 * Plays a vertical, page-by-page feed of short videos, with one ExoPlayer-backed VideoPlayer alive
 * at a time. onCreate reads the source, type and sid from the intent, builds the RecyclerView
 * pager and loads a first batch: subscribed movies for type 1, otherwise a sid-based feed that
 * grows as the user nears its end. Each page selection reports time for the item being left, hands
 * neighbour links to j_2 and restarts the player on the new item through startPlay. Ad marker
 * items can be interleaved before every fourth entry.
 */
package com.ralririx.ralririx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.playersdk.common.PlayerOptions;
import com.android.playersdk.common.PlayerType;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.api.ApiCallback;
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.core.revenue.ads.AdManager;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.core.json.JsonParser;
import com.ralririx.ralririx.core.utils.ThreadUtils;
import com.ralririx.ralririx.data.bean.MovieBean;
import com.ralririx.ralririx.data.bean.PlayRecordBean;
import com.ralririx.ralririx.data.bean.VideoListResponse;
import com.ralririx.ralririx.dservice.mservice.MovieDataManager;
import com.ralririx.ralririx.ui.adapter.VideoAdapter;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.SharedPrefs;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.view.OnViewPagerListener;
import com.ralririx.ralririx.view.ViewPagerLayoutManager;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.jeffmony.videocache.j_2;

import video.player.core.VideoPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**  视频详情页面
 *
 */
public class VideoFeedActivity extends BaseActivity {


    @BindView(R.id.dJvn)
    RecyclerView recy;
    private ImageView iv_poster;
    private VideoAdapter madapter;
    private boolean isShowFirst = true;
    private VideoPlayer player;
    private int mCurPos;
    private String msid;
    private int mtype;
    private int mSource;
    /**
     * Seconds since the epoch when the current item started playing; used for per-item duration
     * and the 10-second history threshold.
     */
    private long startOneTime;


    @BindView(R.id.dEzU)
    IconImageView iv_back;

    /**
     * Sid of the last load-more request; moreLoadData skips a request for the same sid again.
     */
    String nowSid="";


    private int mIndex;
    /**
     * Seconds since the epoch when the activity was created; onDestroy reports total time on the
     * page from it.
     */
    private long startTime;

    @Override
    protected String pageName() {
        return null;
    }

    /**
     *
     * @param context
     * @param sid 视频sid
     * @param type 类型
     * @param source 来源
     */

    public static void startMyActivity(Context context, String sid, int type,int source) {
        // The extras use decoded keys that onCreate reads back with the same calls; type 1 selects
        // the subscription list and any other type the sid feed.
        Intent intent = new Intent(context, VideoFeedActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),source);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),sid);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTransparent();
        // Both int extras default to 0 when missing; a missing sid is null, and loadData treats it
        // like an empty one.
        mSource = getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        mtype = getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        msid = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        initView();
        loadData();
        startTime =  System.currentTimeMillis()/1000;
    }

    /**
     * 初始化exoplayer
     */

    private void initExoPlayer() {
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this, videoTrackSelectionFactory);
        player = new VideoPlayer(this, PlayerType.EXO_PLAYER);
        // Loops the current video until the user moves to another page.
        player.getExoPlayer().setRepeatMode(Player.REPEAT_MODE_ONE);
        PlayerOptions config = new PlayerOptions();
        config.setCacheEnabled(true);
        player.setOptions(config);


    }

    @Override
    protected void setViewText() {
         iv_back.setMyImageDrawable(184);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.s20foresee_expand;
    }

    /**
     * 加载视频集合数据
     */

    private void loadData() {
        // Subscription ids are joined with Arrays.toString, so ids "a" and "b" are sent as "[a,
        // b]" and an empty subscription list sends "[]". Only a successful, non-empty response
        // reaches setData; failures and empty data leave the list as it is.
        if (mtype == 1) {
            ArrayList<MovieBean> movieBeanList = MovieDataManager.getInstance().listSubscriptions();
            String[] movie_idss = new String[movieBeanList.size()];
            for (int i = 0; i < movieBeanList.size(); i++) {
                movie_idss[i] = movieBeanList.get(i).movieId;
            }
            ApiRequests.fetchByRef(Arrays.toString(movie_idss), new ApiCallback() {
                @Override
                public void onSuccess(int code, String body) {
                    VideoListResponse response = JsonParser.fromJson(body, VideoListResponse.class);
                    if (response != null) {
                        if (response.data != null && response.data.size() > 0) {
                            setData(response.data);
                        }
                    }
                }

            @Override
            public void onFailed(int code, String msg) {
            }
            });
        } else {
            // Without an explicit sid, the feed resumes from the sid last saved by startPlay, or
            // from "" if none was saved.
            String sids = TextUtils.isEmpty(msid) ? (String) SharedPrefs.get(AppContext.getContext(), EncodedStrings.KEY_FEED_SID, "") : msid;
            // This reduces to "1" when msid is empty and "2" otherwise: msid "abc" gives sids
            // "abc" and reqs "2", while a null msid with a saved "xyz" gives sids "xyz" and reqs
            // "1".
            String reqs = (TextUtils.isEmpty(sids) && TextUtils.isEmpty(msid)) | TextUtils.isEmpty(msid) ? "1" : "2";
            ApiRequests.submitPair(sids, reqs, new ApiCallback() {

                @Override
                public void onSuccess(int code, String body) {
                    VideoListResponse response = JsonParser.fromJson(body, VideoListResponse.class);
                    if (response != null) {
                        if (response.data != null && response.data.size() > 0) {
                            setData2(response.data);
                        }
                    }
                }


                @Override
                public void onFailed(int code, String msg) {
                    System.out.println();
                }
            });
        }
    }

    private void initView() {
        iv_back.setVisibility(View.VISIBLE);
        madapter = new VideoAdapter(mSource, this);
        // The layout manager pages one item at a time, and its onPageSelected callback drives all
        // playback.
        ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        recy.setLayoutManager(layoutManager);
        recy.setAdapter(madapter);

        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {

            }

            @Override
            public void onPageRelease(boolean isNext, int position) {

            }

            /**获取需要播放的布局并播放
             * @param position
             * @param isBottom
             */
            @Override
            public void onPageSelected(int position, boolean isBottom) {
                //这里作了除了第一次播放之外  的释放操作
                try {
                     // For every page but the first, currentEntry still holds the item being left.
                     // If the newly selected item is an ad marker, the player is released and the
                     // method returns before startPlay and ad insertion. Otherwise the old item's
                     // watch time is reported and, above 10 seconds, saved to history.
                     if (position>0){
                         VideoListResponse.VideoItem vb = madapter.getdata().get(position);
                         if (vb.type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                             releasePlayer();
                             return;
                         }
                         long finishOneTime =  System.currentTimeMillis()/1000;
                         EventReporter.reportPlayDuration(currentEntry.link, currentEntry.id, finishOneTime - startOneTime, 0,currentEntry.sid);
                         if (finishOneTime - startOneTime >10){
                             saveHistoryTime(currentEntry);
                         }
                     }
                   // The next item's link goes to j_2.l().P, stepping over one ad marker to the
                   // item beyond it. The previous item's link goes to j_2.l().z in the same way.
                   if (madapter.getdata().size()>position+1){
                       VideoListResponse.VideoItem nextItem = madapter.getdata().get(position+1);
                       if (nextItem.type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                           if (madapter.getdata().size()>position+2){
                               VideoListResponse.VideoItem itemAfterNext = madapter.getdata().get(position+2);
                               j_2.l()
                                       .P(itemAfterNext.link, null,null);
                           }
                       }else {
                           j_2.l()
                                   .P(nextItem.link, null,null);
                       }

                   }
                    if (position-1>=0){
                        VideoListResponse.VideoItem prevItem = madapter.getdata().get(position-1);
                        if (prevItem.type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            if (position-2>=0){
                                VideoListResponse.VideoItem itemBeforePrev = madapter.getdata().get(position-2);
                                j_2.l().z(itemBeforePrev.link);
                            }
                        }else {
                            j_2.l().z(prevItem.link);
                        }
                    }

                }catch (Exception ignored){

                }
                // Exceptions in the neighbour handling above are swallowed, so playback of the
                // selected page still starts here.
                startPlay(position);
                // 做广告的地方
                if (AdManager.getInstance().adEnabled && !isADDADData){
                    addADData();
                }
            }
        });

    }

    private boolean isADDADData = false;

    /**
     * Rebuilds the list with an ad marker before every fourth entry, so items a to h become a, b,
     * c, ad, d, e, f, g, ad, h. When AppConfig reports ad-free it returns without setting
     * isADDADData, so a later page selection checks again.
     */
    private void addADData() {
        ArrayList<VideoListResponse.VideoItem> newList = new ArrayList<>();
        boolean canLimit = AppConfig.getInstance().isAdFree();
        if (canLimit){
            return;
        }
        for (int i = 0; i < madapter.getdata().size(); i++) {


            VideoListResponse.VideoItem videoBean = madapter.getdata().get(i);
            if (!canLimit && (i + 1) % 4 == 0) {
                VideoListResponse adBean = new VideoListResponse();

                VideoListResponse.VideoItem videoBean2 = adBean.new VideoItem();
                videoBean2.type = StringDecoder.decode(new byte[]{}, new byte[]{});
                newList.add(videoBean2);
                newList.add(videoBean);
            } else {
                newList.add(videoBean);
            }
        }
        isADDADData =true;
        madapter.setDatas(newList);
        madapter.notifyDataSetChanged();
    }

    /**
     * Runs only for the sid feed and appends results through setData2. Because it skips a sid
     * equal to nowSid, repeated page changes near the end send one request per tail sid.
     */
    private void moreLoadData(String sid) {
        if (mtype != 1) {
            if(TextUtils.equals(nowSid,sid)){
                return;
            }
            nowSid =sid;
            ApiRequests.submitPair(sid,"1",new ApiCallback() {

                @Override
                public void onSuccess(int code, String body) {
                    VideoListResponse response = JsonParser.fromJson(body, VideoListResponse.class);
                    if (response != null) {
                        if (response.data != null && response.data.size() > 0) {
                            setData2(response.data);
                        }
                    }
                }

            @Override
            public void onFailed(int code, String msg) {
                System.out.println();
            }
            });
        }
    }


    private void setData(List<VideoListResponse.VideoItem> data) {
        // Only the first item whose sid matches msid sets mIndex; if none matches, mIndex keeps
        // its earlier value, 0 at start, and the list opens there.
        int foundIndex = -1;
        for (int i = 0; i < data.size(); i++) {
            VideoListResponse.VideoItem videoBean = data.get(i);
            // remember the first entry that matches the requested sid
            if (foundIndex < 0 && TextUtils.equals(msid, videoBean.sid)) {
                mIndex = i;
                foundIndex = i;
            }
        }
        madapter.addDatas(data);
        madapter.notifyDataSetChanged();
        recy.scrollToPosition(mIndex);
    }


    /**
     * Appends a batch. When ads are enabled and the user is not ad-free, a marker goes before
     * every fourth item, counted from the start of this batch rather than the whole list.
     */
    private void setData2(List<VideoListResponse.VideoItem> data) {
        boolean canLimit = AppConfig.getInstance().isAdFree();
        if (AdManager.getInstance().adEnabled && !canLimit){
            ArrayList<VideoListResponse.VideoItem> newList = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                VideoListResponse.VideoItem videoBean = data.get(i);
                if (!canLimit&&(i+1)%4==0){
                    VideoListResponse adBean = new VideoListResponse();
                    VideoListResponse.VideoItem videoBean2 = adBean.new VideoItem();
                    videoBean2.type = StringDecoder.decode(new byte[]{}, new byte[]{});
                    newList.add(videoBean2);
                    newList.add(videoBean);
                }else {
                    newList.add(videoBean);
                }
            }
            madapter.addDatas(newList);
        }else{
            madapter.addDatas(data);
        }
        madapter.notifyDataSetChanged();
    }


    private VideoListResponse.VideoItem currentEntry;

    /**
     * 相应播放位置需要更改播放的位置

     * @param position
     */
    private void startPlay(int position) {
        if (madapter.getdata() != null && madapter.getdata().size() > position) {
            startOneTime = System.currentTimeMillis()/1000;
            currentEntry = madapter.getdata().get(position);
            // Fewer than four items remain after position; for example, size 10 and position 6
            // give 3. More items are then requested with the last item's sid, or with the sid of
            // the item before it when the last is an ad marker.
            if(madapter.getdata().size()-1-position<4){
                VideoListResponse.VideoItem vb = madapter.getdata().get(madapter.getdata().size()-1);
                if (vb.type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                    moreLoadData(madapter.getdata().get(madapter.getdata().size()-2).sid);
                }else{
                    moreLoadData(vb.sid);
                }
            }
             if (mtype != 1) {
                 // The saved sid lets a later launch without a sid resume the feed from this item.
                 SharedPrefs.put(AppContext.getContext(), EncodedStrings.KEY_FEED_SID, currentEntry.sid);
             }
            // Ad marker pages get no player; they return after timing, load-more and sid saving
            // are done.
            if (currentEntry.type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                return;
            }
            // Each item gets a fresh player, so the old one is stopped and released first.
            releasePlayer();
            initExoPlayer();
            // The first attached child of the pager is taken as the current page's view; the
            // player is attached and given the URL only if that view carries a HistoryHolder tag.
            View child = recy.getChildAt(0);
            VideoAdapter.HistoryHolder childHolder = (VideoAdapter.HistoryHolder) child.getTag();
            if (childHolder != null) {
                String url = currentEntry.link;
                childHolder.my_rlview.setPlayer(player.getExoPlayer());
                initPlayer(url);
                mCurPos = position;
                isShowFirst = false;
            }
            EventReporter.reportPlayStart(mSource, currentEntry.link, currentEntry.id, currentEntry.sid, 2);
        }
    }

    /**释放掉播放器
     *
     */

    private void releasePlayer() {
        // Nulling player turns the pause and start calls from onStop and onResume into no-ops
        // until the next startPlay.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    /**  Exo实例化后,开启播放地址输入
     * @param url
     */
    private void initPlayer(String url) {

        try {
            // Errors from parsing the URL or from prepare are swallowed, leaving the page without
            // playback.
            player.setDataSource(this, Uri.parse(url), null);
            player.prepare();
        } catch (Exception e) {
        }
    }



    private void saveHistoryTime(VideoListResponse.VideoItem currentEntry) {

        // The record is written on a ThreadUtils background thread, using the item's sid as
        // movieId, its cover and title, rate "0" and videofrom 3.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                PlayRecordBean playRecord = new PlayRecordBean();
                playRecord.movieId = currentEntry.sid;
                playRecord.postUrl = currentEntry.cover;
                playRecord.title = currentEntry.title;
                playRecord.rate = "0";
                playRecord.videofrom = 3;
                MovieDataManager.getInstance().savePlayRecord(playRecord, true);
            }
        });

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
        try {
            long finishTime =  System.currentTimeMillis()/1000;
            // Reports the whole session's time with a per-item time of 0. If nothing has played,
            // currentEntry is null, and the resulting NullPointerException is caught so that
            // nothing is reported or saved.
            EventReporter.reportPlayDuration(currentEntry.link, currentEntry.id, 0, finishTime - startTime,currentEntry.sid);
           if (finishTime - startOneTime >10){
               saveHistoryTime(currentEntry);
           }
        }catch (Exception ex){

        }

    }

    /**
     * 恢复播放
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the player paused in onStop, if one still exists.
        onVideoPlayStart();
    }



    @Override
    protected void onStop() {
        super.onStop();
        onVideoPlayPause();
    }

    public void onVideoPlayPause() {
        if (player != null) {
            player.pause();
        }
    }

    public void onVideoPlayStart() {
        if (player != null) {
            player.start();
        }
    }

}
