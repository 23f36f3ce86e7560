/*
 * Shows a vertically paged list of short videos and plays one at a time. Arguments set by
 * newInstance are read in onViewCreated. loadData fetches either a list keyed by an sid or one
 * built from subscribed movie ids, and setData or setData2 push the items into the adapter;
 * setData2 and addADData also interleave marker items. On each page change the
 * ViewPagerLayoutManager listener logs the previous item and may record it to history, passes
 * neighbouring links to j_2, then calls startPlay. startPlay rebuilds the single player, binds it
 * to the visible holder and asks for more items near the end, with player, currentItem and
 * startOneTime shared across these steps.
 */
package com.ralririx.ralririx.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.playersdk.common.PlayerOptions;
import com.android.playersdk.common.PlayerType;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.BaseFragment2;
import com.ralririx.ralririx.core.json.JsonParser;
import com.ralririx.ralririx.core.utils.ThreadUtils;
import com.ralririx.ralririx.core.revenue.ads.AdManager;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.api.ApiCallback;
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.data.bean.MovieBean;
import com.ralririx.ralririx.data.bean.PlayRecordBean;
import com.ralririx.ralririx.data.bean.VideoListResponse;
import com.ralririx.ralririx.dservice.mservice.MovieDataManager;
import com.ralririx.ralririx.ui.adapter.VideoAdapter;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.SharedPrefs;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.view.OnViewPagerListener;
import com.ralririx.ralririx.view.ViewPagerLayoutManager;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.jeffmony.videocache.j_2;

import media.player.core.VideoPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShortVideoFragment extends BaseFragment2 {


    /**
     * Adapter position that setData scrolls to; it is set to the first item whose sid matches
     * msid, and otherwise keeps its earlier value (0 on a new fragment).
     */
    private int mIndex;

    /**
     * Passed to the VideoAdapter constructor and to EventReporter.logTruncatedPair on each play.
     */
    private int mSource;

    @BindView(R.id.dJvn)
    RecyclerView recy;


    private VideoAdapter madapter;

    /**
     * Starting sid from the arguments; when it is empty, loadData falls back to the sid last saved
     * in SharedPrefs.
     */
    private String msid;
    /**
     * Selects the data path: 1 builds the list from subscriptions and never loads more, while any
     * other value uses the sid request and paging.
     */
    private int mtype;
    @Override
    protected void setViewText() {
        iv_back.setMyImageDrawable(184);
    }

    @BindView(R.id.dEzU)
    IconImageView iv_back;

    /**
     * Stores source, type and sid under keys from StringDecoder.decode; onViewCreated reads them
     * back with matching decode calls, so both places must change together or getInt and getString
     * return 0 and null.
     */
    public static ShortVideoFragment newInstance(String sid,int type,int source) {
        Bundle args = new Bundle();
        args.putInt(StringDecoder.decode(new byte[] {}, new byte[] {}) , source);
        args.putInt(StringDecoder.decode(new byte[] {}, new byte[] {}) , type);
        args.putString(StringDecoder.decode(new byte[] {}, new byte[] {}) , sid);
        ShortVideoFragment fragment = new ShortVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Start of the current item's playback in whole seconds; startPlay resets it and
     * onPageSelected uses it to measure how long the previous item ran.
     */
    private long startOneTime;
    private long startTime;

    private VideoListResponse databean;
    /**
     * The only player instance; releasePlayer sets it to null, after which onVideoPlayStart and
     * onVideoPlayPause do nothing.
     */
    private VideoPlayer player;

    private int mCurPos;
    private boolean isShowFirst=true;

    @Override
    protected int getLayoutId() {
        return R.layout.s20foresee_expand;
    }


    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the fields keep 0 and null, so mtype is not 1 and loadData would use
        // the saved sid.
        if (getArguments() != null) {
            mSource = getArguments().getInt(StringDecoder.decode(new byte[] {}, new byte[] {}));
            mtype = getArguments().getInt(StringDecoder.decode(new byte[] {}, new byte[] {}));
            msid = getArguments().getString(StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        startTime= System.currentTimeMillis() / 1000;
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }


    private void loadData() {
        // Any type other than 1 requests videos by sid.
        if(mtype!=1){
        String sid=msid;
        if (TextUtils.isEmpty(sid)) {
            // Falls back to the sid that startPlay saved for the last played item, or to empty if
            // none was saved.
            sid = (String) SharedPrefs.get(AppContext.getContext(), EncodedStrings.encodedText155, "");
        } else {
            sid = msid;
        }

        // The type sent is "2" only when an sid came in through the arguments; a saved or empty
        // sid sends "1".
        String type ="1";
        if (TextUtils.isEmpty(sid)) {
            type = "1";
        } else {
            if (TextUtils.isEmpty(msid)) {
                type = "1";
            } else {
                type = "2";
            }
        }
        ApiRequests.submitPair(sid, type, new ApiCallback() {
            @Override
            public void onSuccess(int code, String body) {
                // The parsed result is kept in databean; an empty or unparsable response leaves
                // the adapter unchanged.
                databean = JsonParser.fromJson(body, VideoListResponse.class);
                if (databean != null && databean.data != null && databean.data.size() > 0) {
                    setData2(databean.data);
                }
            }

            @Override
            public void onFailed(int code, String body) {
                System.out.println();
            }
        });
      }else{
            // Subscription path: collects each subscribed movieId and sends them as one string in
            // Arrays.toString form, for example [a, b].
            ArrayList<MovieBean> data=MovieDataManager.getInstance().listSubscriptions();
            String[] ids = new String[data.size()];
            for (int i=0;i<data.size();i++)
            {
                ids[i]= data.get(i).movieId;
            }
            ApiRequests.fetchByRef(Arrays.toString(ids), new ApiCallback() {
                @Override
                public void onSuccess(int code, String body) {
                    databean = JsonParser.fromJson(body, VideoListResponse.class);
                    if (databean != null && databean.data != null && databean.data.size() > 0) {
                        // Uses setData, which adds no marker items and scrolls to the item
                        // matching msid.
                        setData(databean.data);
                    }
                }

                @Override
                public void onFailed(int code, String body) {

                }
            });
        }
    }

    /**
     * Last sid passed to moreLoadData; a repeated sid returns at once, so the same page is not
     * requested twice while the user stays near the end.
     */
    String nowSid="";
    private void moreLoadData(String sid) {
        if(mtype!=1){
            if (TextUtils.equals(nowSid, sid)) {
                return;
            }
            nowSid=sid;
            // Requests more with type "1" whatever type the first load used.
            ApiRequests.submitPair(sid, "1", new ApiCallback() {
                @Override
                public void onSuccess(int code, String body) {
                    VideoListResponse response = JsonParser.fromJson(body, VideoListResponse.class);
                    if (response != null) {
                        List<VideoListResponse.VideoItem> items = response.data;
                        if (items != null && items.size() > 0) {
                            setData2(response.data);
                        }
                    }
                }

                @Override
                public void onFailed(int code, String body) {
                    System.out.println();
                }
            });
        }
    }


    /**
     * Adds the list unchanged and then scrolls to mIndex; the find check keeps the first match
     * when several items share msid.
     */
    private void setData(List<VideoListResponse.VideoItem> listData) {
        int find=-1;
        for (int i = 0; i < listData.size(); i++) {
            VideoListResponse.VideoItem videoItem = listData.get(i);
            if(find<0) {
                if (TextUtils.equals(msid, videoItem.sid)) {
                    mIndex = i;
                    find=i;
                }
            }
        }
        madapter.addDatas(listData);
        madapter.notifyDataSetChanged();
        recy.scrollToPosition(mIndex);
    }

    /* 添加广告*/
    private boolean isADDADData = false;
    /**
     * Rebuilds the whole adapter list with a marker item before every fourth entry. For 8 items
     * the markers go before indexes 3 and 7, giving v0 v1 v2 M v3 v4 v5 M v6 v7. Setting
     * isADDADData stops onPageSelected from running this again.
     */
    private void addADData() {

        List<VideoListResponse.VideoItem> listItem = new ArrayList<>();
        VideoListResponse.VideoItem tempItem;
        boolean isAd = AppConfig.getInstance().isAdFree();
        // Returns before isADDADData is set, so in ad-free mode this check runs on every page
        // change and changes nothing.
        if (isAd)return;
        for (int i = 0; i < madapter.getdata().size(); i++) {
            VideoListResponse.VideoItem videoItem = madapter.getdata().get(i);
            if (!isAd && (i + 1) % 4== 0) {
                tempItem = new VideoListResponse().new VideoItem();
                tempItem.type = StringDecoder.decode(new byte[] {}, new byte[] {});
                listItem.add(tempItem);
                listItem.add(videoItem);
            } else {
                listItem.add(videoItem);
            }
        }
        isADDADData = true;
        madapter.setDatas(listItem);
        madapter.notifyDataSetChanged();

    }


    /**
     * Appends one page of items, inserting a marker before every fourth item when AdManager has
     * ads enabled and the app is not ad-free. The count restarts at 0 for each page, so a page of
     * 5 items gets one marker, placed before its fourth item.
     */
    private void setData2(List<VideoListResponse.VideoItem> listData) {

        boolean isAd = AdManager.getInstance().adEnabled;
        boolean isAdAll = AppConfig.getInstance().isAdFree();
        if (!isAd||isAdAll) {
            madapter.addDatas(listData);
        } else {
            VideoListResponse.VideoItem videoItem;
            VideoListResponse.VideoItem tempItem;

            List<VideoListResponse.VideoItem> listItem = new ArrayList<>();
            for (int i = 0; i < listData.size(); i++) {
                 videoItem = listData.get(i);
                if (!isAdAll && (i + 1) % 4== 0) {
                      tempItem = new VideoListResponse().new VideoItem();
                      tempItem.type=StringDecoder.decode(new byte[] {}, new byte[] {});
                    listItem.add(tempItem);
                    listItem.add(videoItem);
                } else {
                    listItem.add(videoItem);
                }
            }
            madapter.addDatas(listItem);
        }
        madapter.notifyDataSetChanged();
    }

    private void initView() {
        iv_back.setVisibility(View.GONE);


        madapter=new VideoAdapter(mSource,getActivity());
        ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(getActivity(), RecyclerView.VERTICAL);
        recy.setLayoutManager(layoutManager);
        recy.setAdapter(madapter);

        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {

            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                try {

                    // Nothing is logged when landing on position 0, even when coming back from
                    // page 1.
                    if (position > 0) {
                        VideoListResponse.VideoItem m = madapter.getdata().get(position);
                        // Landing on a marker item stops playback and returns, so startPlay and
                        // the ad pass are skipped for that page.
                        if (m.type.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                            releasePlayer();
                            return;
                        }
                        long end = System.currentTimeMillis() / 1000;
                        // currentItem here is still the field holding the item that was playing,
                        // because startPlay has not run yet; the call logs how many seconds it
                        // played.
                        EventReporter.logRangeRecord(currentItem.link, currentItem.id, end - startOneTime, 0, currentItem.sid);
                        //播放大于10秒才算一次历史点击
                        if ((end - startOneTime) > 10) {
                            // Only plays longer than 10 seconds go to history: a page change 12 s
                            // after startOneTime saves the item, while one at exactly 10 s does
                            // not.
                            saveHistoryTime(currentItem);
                        }
                    }

                    // Looks at the next item and steps over one marker, so j_2.l().P gets the link
                    // of the nearest following non-marker item when there is one.
                    if (madapter.getdata().size() > position + 1) {
                        VideoListResponse.VideoItem currentItem = madapter.getdata().get(position + 1);

                        if ((!currentItem.type.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) ) {
                            j_2.l().P(currentItem.link, null, null);
                        } else {
                            if (madapter.getdata().size() > (position + 2)) {
                                currentItem = madapter.getdata().get(position + 2);
                                j_2.l().P(currentItem.link, null, null);
                            }
                        }
                    }
                    // Does the same for the item before, passing its link to j_2.l().z and
                    // stepping over one marker.
                    if (position - 1 >= 0) {
                        VideoListResponse.VideoItem currentItem = madapter.getdata().get(position - 1);
                        if ((!currentItem.type.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) ) {
                            j_2.l().z(currentItem.link);
                        } else {
                            if ((position - 2) >= 0) {
                                currentItem = madapter.getdata().get(position - 2);
                                j_2.l().z(currentItem.link);
                            }
                        }
                    }
                } catch (Exception e) {
                }

                // Runs even when the block above threw, for example on a null type or link.
                startPlay(position);

                // Ad markers are inserted once, the first time a page is selected after ads become
                // enabled.
                if(AdManager.getInstance().adEnabled && !isADDADData)
                {
                    addADData();
                }
            }
        });
    }
    /*恢复播放*/
    public void onVideoPlayStart() {
        if (player!=null) {

            player.start();
        }
    }

    /*暂停播放*/
    public void onVideoPlayPause(){

        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The player is released only here and when changing pages; onStop and onResume leave it
        // as it is.
        releasePlayer();

    }
    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * 开始播放
     */
    private VideoListResponse.VideoItem currentItem;
    /**
     * Does nothing when position is past the end of the list. Otherwise it resets the timer and
     * currentItem, then loads more when fewer than 4 items follow: with 10 items at position 6,
     * 10-1-6 = 3 triggers a load. If the last item is a marker, the sid of the item before it is
     * used.
     */
    private void startPlay(int position) {
       if(madapter.getdata()!=null && madapter.getdata().size()>position) {

           startOneTime = System.currentTimeMillis() / 1000;
           currentItem = madapter.getdata().get(position);
           //加载剩余短视频
           if ((madapter.getdata().size() -1- position) < 4) {
               VideoListResponse.VideoItem end= madapter.getdata().get((madapter.getdata().size() -1));
               if(end.type.equals(StringDecoder.decode(new byte[] {}, new byte[] {})))
                   moreLoadData(  madapter.getdata().get((madapter.getdata().size() -2)).sid);
               else
                   moreLoadData(end.sid);
           }
        // Saves the current sid for the next loadData fallback; the subscription list never
        // overwrites it.
        if(mtype!=1) {
            SharedPrefs.put(AppContext.getContext(), EncodedStrings.encodedText155, currentItem.sid);
        }
        // Marker items are not played, although they still update the saved sid and run the
        // load-more check.
        if(currentItem.type.equals(StringDecoder.decode(new byte[] {}, new byte[] {})))
            return;
        // The old player is released before a new one is built, so only one exists at a time.
        releasePlayer();

            initExoPlayer();
            // Uses the tag of the RecyclerView's first attached child, which must be a
            // HistoryHolder. When the tag is null, no source is set, the new player stays idle and
            // mCurPos is not updated.
            VideoAdapter.HistoryHolder holder = (VideoAdapter.HistoryHolder) recy.getChildAt(0).getTag();
            if(holder!=null) {
                String link = currentItem.link;
                holder.my_rlview.setPlayer(player.getMediaPlayer());
                initPlayer(link);
                mCurPos = position;
                isShowFirst=false;
            }
            // The play event is logged even when no holder was found.
            EventReporter.logTruncatedPair(mSource, currentItem.link, currentItem.id, currentItem.sid,2);
        }

    }
    /**
     * 初始化EXO播放器
     */
    private void initExoPlayer() {
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(getActivity(), videoTrackSelectionFactory);

        player = new VideoPlayer(getActivity(), PlayerType.EXO_PLAYER);
        //播放完成 复播
        player.getMediaPlayer().setRepeatMode(Player.REPEAT_MODE_ONE);

        PlayerOptions config = new PlayerOptions();
        config.setOption(true);
        player.setOptions(config);
    }

    /**
     * 初始化视频控制器
     */
    private void initPlayer(String url) {

        try {
            // Errors from setting the source or preparing are swallowed, which leaves a player
            // with nothing loaded.
            player.setDataSource(getActivity(), Uri.parse(url),null);
            player.prepare();
        } catch (Exception e) {
        }

    }

    private void saveHistoryTime(VideoListResponse.VideoItem m) {

        // The record is saved on a ThreadUtils thread with the item's sid, cover and title, a rate
        // of "0" and videofrom 3.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                PlayRecordBean item = new PlayRecordBean();
                item.movieId = m.sid;
                item.postUrl = m.cover;
                item.title = m.title;
                item.rate = "0";
                item.videofrom = 3;
                MovieDataManager.getInstance().savePlayRecord(item,true);
            }
        });
    }

    /**
     * 释放播放器
     */
    private void releasePlayer() {
        // Calling this again after a release does nothing, because player is then null.
        if (player != null) {

            player.stop();
            player.release();
            player = null;
        }
    }


}
