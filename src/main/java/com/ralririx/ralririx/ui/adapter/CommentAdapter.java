package com.ralririx.ralririx.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.api.ApiCallback;
import com.ralririx.ralririx.core.user.UserManager;
import com.ralririx.ralririx.data.bean.HomeItem;
import com.ralririx.ralririx.data.event.CommentCountEvent;
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.ui.activity.MoviePlayerActivity;
import com.ralririx.ralririx.ui.popwindow.comment.CommentInputPop;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.RxBus;

import java.util.List;

/**
 * The comments of a title: the header row (type 10: top or newest first), comment rows (type 6;
 * each can be answered), the "no more" row (type -30) and an optional footer view. An answer
 * typed while logged out waits for the login (submitLoginReplyData).
 */
public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER = -1000;
    public List<HomeItem> datas;
    protected Activity context;
    private String movie_id;
    private String t_id;
    private String s_id;
    private View footerView;
    private SelectTypeListener selectTypeListener;
    private ItemClickListener itemClickListener;
    /** how the player hands a login back to this adapter (MoviePlayerActivity.showLoginDialog) */
    private int loginFrom = 1;
    private HomeItem pendingTo;
    private String pendingText;

    public CommentAdapter(Activity context, String movieId, String type, List<HomeItem> datas) {
        this.context = context;
        this.movie_id = movieId;
        this.datas = datas;
    }

    public void setMovie_id(String movie_id) {
        this.movie_id = movie_id;
    }

    public void setT_id(String t_id) {
        this.t_id = t_id;
    }

    public void setS_id(String s_id) {
        this.s_id = s_id;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public void removeFooterView() {
        this.footerView = null;
    }

    public void setLoginFrom(int loginFrom) {
        this.loginFrom = loginFrom;
    }

    public void setOnCommentSelectTypeListener(SelectTypeListener selectTypeListener) {
        this.selectTypeListener = selectTypeListener;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return (datas == null ? 0 : datas.size()) + (footerView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        return datas == null || position >= datas.size() ? TYPE_FOOTER : datas.get(position).type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_FOOTER) {
            view = footerView;
        } else if (viewType == 10) {
            view = LayoutInflater.from(context).inflate(R.layout.player_comment_header, parent, false);
        } else if (viewType == 6) {
            view = LayoutInflater.from(context).inflate(R.layout.player_comment_item, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.g4diplomats_fancy, parent, false);
            ((IconImageView) view.findViewById(R.id.deVQ)).setMyImageDrawable(396);
            view.setVisibility(viewType == -30 ? View.VISIBLE : View.GONE);
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            return;
        }
        final HomeItem item = datas.get(position);
        if (item.type == 10) {
            TextView tv_hot = holder.itemView.findViewById(R.id.player_comment_hot);
            TextView tv_new = holder.itemView.findViewById(R.id.player_comment_new);
            tv_hot.setSelected(TextUtils.equals(item.data_type, "1"));
            tv_new.setSelected(!TextUtils.equals(item.data_type, "1"));
            tv_hot.setTextColor(context.getResources().getColor(tv_hot.isSelected() ? R.color.afq : R.color.ajd));
            tv_new.setTextColor(context.getResources().getColor(tv_new.isSelected() ? R.color.afq : R.color.ajd));
            tv_hot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectType("1");
                }
            });
            tv_new.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectType("2");
                }
            });
        } else if (item.type == 6) {
            ((TextView) holder.itemView.findViewById(R.id.player_comment_name)).setText(item.uname);
            ((TextView) holder.itemView.findViewById(R.id.player_comment_content)).setText(item.content);
            ((TextView) holder.itemView.findViewById(R.id.player_comment_date)).setText(item.date);
            holder.itemView.findViewById(R.id.player_comment_reply).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reply(item);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item, position);
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemLongClick(item, position);
                    }
                    return true;
                }
            });
        }
    }

    protected void selectType(String type) {
        if (selectTypeListener != null) {
            selectTypeListener.onSelect(type);
        }
    }

    /**
     * Opens the input for an answer to this comment.
     */
    public void reply(final HomeItem to) {
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        new CommentInputPop("@" + to.uname, "", new CommentInputPop.CommentInputListener() {
            @Override
            public void onTextChanged(String content) {
            }

            @Override
            public void onSend(String content) {
                pendingTo = to;
                pendingText = content;
                if (UserManager.isLoggedIn()) {
                    submitLoginReplyData();
                } else if (context instanceof MoviePlayerActivity) {
                    ((MoviePlayerActivity) context).showLoginDialog("18", loginFrom);
                }
            }
        }).show(((FragmentActivity) context).getSupportFragmentManager(), "reply");
    }

    /**
     * Sends the answer that waited for the login, if any.
     */
    public void submitLoginReplyData() {
        if (pendingTo == null || !UserManager.isLoggedIn()) {
            return;
        }
        String content = "@" + pendingTo.uname + " " + pendingText;
        pendingTo = null;
        pendingText = null;
        ApiRequests.submitEntryFive("1", UserManager.getUserId(), movie_id, content, UserManager.getUser().user_name, new ApiCallback() {
            @Override
            public void onSuccess(int code, String body) {
                RxBus.getDefault().post(new CommentCountEvent(1, null));
            }

            @Override
            public void onFailed(int code, String desc) {
            }
        });
    }

    public interface SelectTypeListener {
        void onSelect(String type);
    }

    public interface ItemClickListener {
        void onItemClick(HomeItem dataBean, int position);

        void onItemLongClick(HomeItem dataBean, int position);
    }
}
