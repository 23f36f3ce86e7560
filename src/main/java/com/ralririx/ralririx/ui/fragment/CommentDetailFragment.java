/*
 * Shows the comment list for one title along with the viewer's avatar, a scrolling question strip
 * and a close button, and does no loading of its own. When the list asks for more, the request
 * goes to the hosting MoviePlayerActivity or TvPlayerActivity, and that activity later pushes
 * results back through setCommentListData or noMoreData. Close, avatar taps, question taps and
 * comment-type choices from the adapter are all passed on to an OnDetailListener that the host
 * sets. Arguments from newInstance are read in onActivityCreated before initView builds the
 * adapter, so movieID and mType are in place when the adapter is created. An RxBus subscription
 * reloads the avatar when the login or profile changes and is released in onDestroyView.
 */
package com.ralririx.ralririx.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.BaseFragment2;
import com.ralririx.ralririx.network.ParamKeys;
import com.ralririx.ralririx.core.user.UserSession;
import com.ralririx.ralririx.data.bean.HomeItem;
import com.ralririx.ralririx.mvc.view.LoadMoreFooter;
import com.ralririx.ralririx.ui.activity.MoviePlayerActivity;
import com.ralririx.ralririx.ui.activity.TvPlayerActivity;
import com.ralririx.ralririx.ui.adapter.CommentAdapter;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.ImageLoader;
import com.ralririx.ralririx.util.ResourceUtil;
import com.ralririx.ralririx.util.StringResources;
import com.ralririx.ralririx.view.CommentQueueView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CommentDetailFragment extends BaseFragment2 implements CommentAdapter.SelectTypeListener {
    /**
     * Every callback checks this for null, so user actions are silently dropped until the host
     * calls setOnDetailListener.
     */
    public OnDetailListener onDetailListener;

    @BindView(R.id.dEzr)
    ImageView iv_detail_close;

    @BindView(R.id.dDxB)
    LinearLayout fl_comment_btn;

    @BindView(R.id.dOTU)
    TextView tv_comment_txt;

    @BindView(R.id.dfHp)
    ImageView iv_comment_header;

    @BindView(R.id.deJP)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.dGxi)
    public TextView tv_comment_count;

    @BindView(R.id.doEg)
    public CommentQueueView m_comment_q;

    @BindView(R.id.djYK)
    RecyclerView rv_data;
    CommentAdapter commentAdapter;

    /**
     * Only the adapter's first, empty content; setCommentListData later replaces adapter.datas
     * with the caller's own list rather than filling this one.
     */
    private ArrayList<HomeItem> mMovieHomeBean = new ArrayList<>();
    private String movieID;
    @BindView(R.id.dkty)
    LoadMoreFooter smfooter;
    private View footerView;
    /**
     * Once assigned it stays non-null, and toSubscribeEvents treats any non-null value as already
     * subscribed.
     */
    Subscription subscribe;

    /**
     * The ids go into the argument Bundle under the same two key expressions that
     * onActivityCreated reads them back with.
     */
    public static CommentDetailFragment newInstance(String movieId, String typeId) {
        Bundle args = new Bundle();
        CommentDetailFragment fragment = new CommentDetailFragment();
        args.putString(StringResources.decrypt(new byte[]{}, new byte[]{}), movieId);
        args.putString(StringResources.decrypt(new byte[]{}, new byte[]{}), typeId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.x8fade_ease;
    }

    @Override
    protected void setViewText() {
        tv_comment_txt.setText(StringResources.getInstance().getString(1296));
    }

    /**
     * Left empty because comment data is pushed in by the host activity, not fetched when the
     * fragment becomes visible.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments, movieID and mType stay null and the adapter is built with null ids.
        if (getArguments() != null) {
            movieID = getArguments().getString(StringResources.decrypt(new byte[]{}, new byte[]{}));
            mType = getArguments().getString(StringResources.decrypt(new byte[]{}, new byte[]{}));
        }

        // Runs after the ids are read, because the CommentAdapter constructor takes movieID and
        // mType.
        initView();
    }


    private void initView() {
        toSubscribeEvents();
        //用户头像
        if (UserSession.isLogin()) {
            ImageLoader.loadImage(getContext(), iv_comment_header, UserSession.getUserInfo().user_face, R.drawable.m6surety_password);
        }
        //tag节点
        m_comment_q.removeUnderLine();
        // Only load-more is used; pull-to-refresh is switched off.
        smartRefreshLayout.setEnableRefresh(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rv_data.setLayoutManager(layoutManager);
        commentAdapter = new CommentAdapter(getActivity(), movieID, mType, mMovieHomeBean);
        rv_data.setAdapter(commentAdapter);
        // Empty-state footer. It is inflated with no parent, so its layout params, full width with
        // 45dp top and bottom margins, must be set by hand. The setCommentListData overloads later
        // remove it once real data arrives.
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.v18fetched_article, null);
        IconImageView iiv = footerView.findViewById(R.id.dDQi);
        iiv.setMyImageDrawable(396);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, ResourceUtil.dp2px(getActivity(), 45.0F), 0, ResourceUtil.dp2px(getActivity(), 45.0F));
        footerView.setLayoutParams(layoutParams);
        commentAdapter.setFooterView(footerView);
        commentAdapter.setOnCommentSelectTypeListener(this);
        commentAdapter.notifyDataSetChanged();
        commentAdapter.setOnItemClickListener(new CommentAdapter.ItemClickListener() {
            @Override
            public void onItemClick(HomeItem dataBean, int position) {

            }

            @Override
            public void onItemLongClick(HomeItem dataBean, int position) {

            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more is served only by these two host types. Under any other activity
                // nothing is requested, and the footer spinner stays until finishLoadMore is
                // called.
                if (getActivity() instanceof MoviePlayerActivity) {
                    ((MoviePlayerActivity) getActivity()).getMoreHCommentData();
                } else if (getActivity() instanceof TvPlayerActivity) {
                    ((TvPlayerActivity) getActivity()).getMoreHCommentData();
                }
            }
        });
        iv_detail_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDetailListener != null) {
                    onDetailListener.onCloseClick();
                }
            }
        });
        iv_comment_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDetailListener != null) {
                    onDetailListener.onHeaderClick();
                }
            }
        });

        m_comment_q.setOnItemClickListener(new CommentQueueView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView mTextView) {
                if (onDetailListener != null) {
                    onDetailListener.onQuestionClick(mTextView.getText().toString());

                }
            }
        });
        // Starts the question strip, whose items are what onQuestionClick later receives as text.
        m_comment_q.startWithText(StringResources.getInstance().getString(1258));


    }

    /**
     * Ends the pending load-more first, then marks the footer so further load-more is not offered.
     */
    public void noMoreData() {
        finishLoadMore();
        smfooter.setNoMoreData(true);
    }

    public void toSubscribeEvents() {
        //订阅事件
        if (subscribe != null) {
            // Prevents a second RxBus subscription when initView runs again while the first is
            // still held.
            return;
        }
        subscribe = RxBus.getDefault().observable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Events are ignored while the fragment is not the user-visible page; the
                        // only events handled are the two user keys below.
                        if (o == null || !getUserVisibleHint()) {
                            return;
                        }
                        if (o.equals(ParamKeys.USER_INFO_CHANGED) || o.equals(ParamKeys.USER_LOGIN_CHANGED)) {//刷新头像
                            ImageLoader.loadImage(getContext(), iv_comment_header, UserSession.getUserInfo().user_face, R.drawable.m6surety_password);
                        }
                    }
                })
                .subscribe(RxBus.scheduler());

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the bus subscription with the view so that later events do not touch views that are
        // no longer shown.
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
    }

    private void finishLoadMore() {
        // The null check lets load-more be ended safely when the refresh layout is not bound.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
        }
    }

    private String mType;


    /**
     * Comment-type choices come from the adapter, registered in initView, and are forwarded
     * unchanged to the host.
     */
    @Override
    public void onSelect(String type) {
        if (onDetailListener != null) {
            onDetailListener.onTypeSelect(type);
        }
    }


    /**
     * Callbacks the host implements to react to this panel; each one is called only when a
     * listener is set.
     */
    public interface OnDetailListener {
        void onCloseClick();

        void onHeaderClick();

        void onQuestionClick(String questionStr);

        void onTypeSelect(String type);
    }


    public void setOnDetailListener(OnDetailListener onDetailListener) {
        this.onDetailListener = onDetailListener;
    }

    /**
     * Always ends any load-more in progress. A non-empty list removes the empty-state footer, but
     * unlike the five-argument overload an empty list leaves the footer as it was. Nothing happens
     * before initView has created the adapter.
     */
    public void setCommentListData(List<HomeItem> dataBeans, boolean isSelect) {
        finishLoadMore();
        if (commentAdapter != null) {
            if (dataBeans != null && dataBeans.size() > 0) {
                commentAdapter.removeFooterView();
            }
            // The caller's list is assigned directly, not copied, and then every row is rebound.
            commentAdapter.datas = dataBeans;
            commentAdapter.notifyDataSetChanged();
            // Used when a new comment type is chosen, so the fresh list is shown from its first
            // item.
            if (isSelect) {
                rv_data.scrollToPosition(0);
            }
        }
    }


    /**
     * Same as the two-argument form, but an empty or null list puts the empty-state footer back,
     * and the adapter's movie, t and s ids are updated before the new data is bound.
     */
    public void setCommentListData(List<HomeItem> dataBeans, boolean isSelect, String movie_id, String t_id, String s_id) {
        finishLoadMore();
        if (commentAdapter != null) {
            if (dataBeans != null && dataBeans.size() > 0) {
                commentAdapter.removeFooterView();
            } else {
                if (footerView != null) {
                    commentAdapter.setFooterView(footerView);
                }
            }
            commentAdapter.setMovie_id(movie_id);
            commentAdapter.setT_id(t_id);
            commentAdapter.setS_id(s_id);
            commentAdapter.datas = dataBeans;
            commentAdapter.notifyDataSetChanged();
            if (isSelect) {
                rv_data.scrollToPosition(0);
            }
        }
    }
}
