package com.ralririx.ralririx.ui.popwindow.comment;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.data.bean.HomeItem;
import com.ralririx.ralririx.ui.adapter.CommentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The answers to one comment, each answerable (replyAdapter), with a button answering the comment
 * itself; an answer typed while logged out is sent by onLoginSuccess.
 */
public class ReplyListPop extends PopupWindow {
    public CommentAdapter replyAdapter;
    private CommentAdapter rootReply;

    public ReplyListPop(Activity activity, String movieId, final HomeItem comment) {
        super(LayoutInflater.from(activity).inflate(R.layout.player_reply_list, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View view = getContentView();
        List<HomeItem> replies = new ArrayList<>();
        if (comment.reply != null) {
            for (HomeItem reply : comment.reply) {
                reply.type = 6;
                replies.add(reply);
            }
        }
        replyAdapter = new CommentAdapter(activity, movieId, "1", replies);
        replyAdapter.setLoginFrom(3);
        rootReply = new CommentAdapter(activity, movieId, "1", new ArrayList<HomeItem>());
        rootReply.setLoginFrom(2);
        RecyclerView rv = view.findViewById(R.id.player_reply_list);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(replyAdapter);
        TextView tv_reply = view.findViewById(R.id.player_reply_to);
        tv_reply.setText(comment.content);
        tv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rootReply.reply(comment);
            }
        });
        view.findViewById(R.id.player_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void onLoginSuccess() {
        rootReply.submitLoginReplyData();
    }
}
