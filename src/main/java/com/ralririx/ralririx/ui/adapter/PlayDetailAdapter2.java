package com.ralririx.ralririx.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.data.bean.HomeItem;
import com.ralririx.ralririx.data.bean.MovieDetailResponse;
import com.ralririx.ralririx.dservice.mservice.MovieDataManager;
import com.ralririx.ralririx.ui.popwindow.comment.ReplyListPop;
import com.ralririx.ralririx.ui.widget.IconImageView;

import java.util.ArrayList;

/**
 * The player's page under the video: the title row (type 8: details, likes, download, favourite,
 * share, playlist, board, FAQ), the related sections of PlayDetailAdapter, and the comments of
 * CommentAdapter (a comment with answers opens them in a ReplyListPop).
 */
public class PlayDetailAdapter2 extends PlayDetailAdapter {
    private String playListId;
    private String movie_id;
    private CommentAdapter commentAdapter;
    private OnCommentSelectTypeListener commentSelectTypeListener;
    private OnDetailInfoClickListener detailInfoClickListener;
    public ReplyListPop replyListPop;

    public PlayDetailAdapter2(final Activity context, final String movieId, String type, ArrayList<HomeItem> datas, String playListId) {
        super(context);
        this.datas = datas;
        this.movie_id = movieId;
        this.playListId = playListId;
        commentAdapter = new CommentAdapter(context, movieId, type, datas);
        commentAdapter.setOnCommentSelectTypeListener(new CommentAdapter.SelectTypeListener() {
            @Override
            public void onSelect(String type) {
                if (commentSelectTypeListener != null) {
                    commentSelectTypeListener.onSelect(type);
                }
            }
        });
        commentAdapter.setOnItemClickListener(new CommentAdapter.ItemClickListener() {
            @Override
            public void onItemClick(HomeItem dataBean, int position) {
                if (dataBean.reply != null && dataBean.reply.size() > 0) {
                    replyListPop = new ReplyListPop(context, movieId, dataBean);
                }
            }

            @Override
            public void onItemLongClick(HomeItem dataBean, int position) {
            }
        });
    }

    public void setOnCommentSelectTypeListener(OnCommentSelectTypeListener listener) {
        this.commentSelectTypeListener = listener;
    }

    public void setDetailInfoClick(OnDetailInfoClickListener listener) {
        this.detailInfoClickListener = listener;
    }

    public void setFooterView(View footerView) {
        commentAdapter.setFooterView(footerView);
    }

    public void removeFooterView() {
        commentAdapter.removeFooterView();
    }

    public void submitLoginReplyData() {
        commentAdapter.submitLoginReplyData();
    }

    @Override
    public int getItemCount() {
        return commentAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return commentAdapter.getItemViewType(position);
    }

    private static boolean isSection(int type) {
        return type == 0 || type == 3 || type == 5 || type == 9;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 8) {
            return new Holder(LayoutInflater.from(context).inflate(R.layout.player_detail_head, parent, false));
        }
        return isSection(viewType) ? super.onCreateViewHolder(parent, viewType) : commentAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == 8) {
            bindHead(holder.itemView, datas.get(position).movieDetailBean);
        } else if (isSection(type)) {
            super.onBindViewHolder(holder, position);
        } else {
            commentAdapter.onBindViewHolder(holder, position);
        }
    }

    private void bindHead(View view, final MovieDetailResponse bean) {
        ((TextView) view.findViewById(R.id.player_head_title)).setText(bean.data.title);
        ((TextView) view.findViewById(R.id.player_head_like_count)).setText(bean.data.like);
        ((TextView) view.findViewById(R.id.player_head_unlike_count)).setText(bean.data.unlike);
        TextView tv_board = view.findViewById(R.id.player_head_board);
        tv_board.setText(bean.data.board);
        tv_board.setVisibility(TextUtils.isEmpty(bean.data.board) ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.player_head_playlist).setVisibility(TextUtils.isEmpty(playListId) ? View.GONE : View.VISIBLE);
        IconImageView iv_like = view.findViewById(R.id.player_head_like);
        iv_like.setMyImageDrawable(566);
        IconImageView iv_unlike = view.findViewById(R.id.player_head_unlike);
        iv_unlike.setMyImageDrawable(586);
        IconImageView iv_favorite = view.findViewById(R.id.player_head_favorite);
        iv_favorite.setMyImageDrawable(MovieDataManager.getInstance().existsFavorite(movie_id) ? 589 : 576);
        IconImageView iv_share = view.findViewById(R.id.player_head_share);
        iv_share.setMyImageDrawable(163);
        setAction(view, R.id.player_head_faq, bean, 0);
        setAction(view, R.id.player_head_download, bean, 1);
        setAction(view, R.id.player_head_favorite, bean, 2);
        setAction(view, R.id.player_head_share, bean, 3);
        setAction(view, R.id.player_head_playlist, bean, 4);
        setAction(view, R.id.player_head_info, bean, 5);
        setAction(view, R.id.player_head_board, bean, 6);
        setAction(view, R.id.player_head_like, bean, 7);
        setAction(view, R.id.player_head_unlike, bean, 8);
    }

    private void setAction(View row, int id, final MovieDetailResponse bean, final int action) {
        final View view = row.findViewById(id);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailInfoClickListener != null) {
                    detailInfoClickListener.onDetailInfoClick(bean, action, v instanceof IconImageView ? (IconImageView) v : null);
                }
            }
        });
    }

    public interface OnCommentSelectTypeListener {
        void onSelect(String cSelectType);
    }

    public interface OnDetailInfoClickListener {
        void onDetailInfoClick(MovieDetailResponse bean, int action, IconImageView iv);
    }
}
