package com.ralririx.ralririx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.player.PlayerConfig;
import com.android.player.PlayerType;
import com.android.player.VideoPlayer;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.api.ApiCallback;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.core.json.JsonParser;
import com.ralririx.ralririx.data.DataSource2;
import com.ralririx.ralririx.data.bean.HomeItem;
import com.ralririx.ralririx.data.bean.TtLinkResponse;
import com.ralririx.ralririx.data.bean.comment.CommentListBean;
import com.ralririx.ralririx.data.event.ICallback2;
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.ui.fragment.CommentDetailFragment;
import com.ralririx.ralririx.util.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The episode player of a show: asks the episode's link (POST /151/; a show id gives its first
 * episode), plays it, and lists the episode's comments under the video, page by page.
 */
public class TvPlayerActivity extends BaseActivity {
    public LinearLayout ll_container;
    private VideoPlayer player;
    private CommentDetailFragment commentFragment;
    private final List<HomeItem> comments = new ArrayList<>();
    private String playId;
    private int mPage = 1;

    public static void startMyActivity(Context context, String movieId, String seasonId, String episodeId, String title,
                                       int type, int source, String s1, String s2, boolean b1, boolean b2, boolean b3, boolean b4,
                                       String url, boolean b5, float speed, boolean b6) {
        Intent intent = new Intent(context, TvPlayerActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), movieId);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), episodeId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String movieId = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String episodeId = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        playId = TextUtils.isEmpty(episodeId) ? movieId : episodeId;
        ll_container = findViewById(R.id.player_tv_root);
        ((TextView) findViewById(R.id.player_tv_title)).setText(title);
        findViewById(R.id.player_tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        player = new VideoPlayer(this, PlayerType.EXO_PLAYER, new PlayerConfig(""), null, "", new DefaultRenderersFactory(this));
        ((StyledPlayerView) findViewById(R.id.player_tv_view)).setPlayer(player.getPlayer());
        commentFragment = CommentDetailFragment.newInstance(playId, "2");
        setFragment(commentFragment, R.id.player_tv_comments);
        loadLink();
        getMoreHCommentData();
    }

    private void loadLink() {
        DataSource2.getTTLink(playId, StringDecoder.decode(new byte[]{}, new byte[]{}), new ICallback2<TtLinkResponse>() {
            @Override
            public void onSuccessful(Call<TtLinkResponse> call, Response<TtLinkResponse> response) {
                if (response.body() == null || response.body().data == null || player == null) {
                    return;
                }
                TtLinkResponse.MovieTVSeriesMyflixerDetailShareBean2 data = response.body().data;
                String link = TextUtils.isEmpty(data.mflx_url) ? data.cflink : data.mflx_url;
                if (!TextUtils.isEmpty(link)) {
                    player.setDataSource(TvPlayerActivity.this, Uri.parse(link));
                    player.prepare();
                    player.start();
                }
            }

            @Override
            public void onFail(Call<TtLinkResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Loads the next page of the episode's comments into the comment list.
     */
    public void getMoreHCommentData() {
        ApiRequests.postCommentReply("2", playId, mPage, "2", new ApiCallback() {
            @Override
            public void onSuccess(int code, String body) {
                CommentListBean bean = JsonParser.fromJson(body, CommentListBean.class);
                if (commentFragment.getView() == null) {
                    return;
                }
                if (bean == null || bean.getData() == null || bean.getData().getListData() == null || bean.getData().getListData().size() == 0) {
                    commentFragment.noMoreData();
                    return;
                }
                mPage++;
                for (HomeItem item : bean.getData().getListData()) {
                    item.type = 6;
                }
                comments.addAll(bean.getData().getListData());
                commentFragment.setCommentListData(comments, false);
            }

            @Override
            public void onFailed(int code, String desc) {
                if (commentFragment.getView() != null) {
                    commentFragment.noMoreData();
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        player.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();
        player = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.player_tv;
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void setViewText() {
    }
}
