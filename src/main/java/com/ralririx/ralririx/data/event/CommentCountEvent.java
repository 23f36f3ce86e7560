package com.ralririx.ralririx.data.event;

import com.ralririx.ralririx.data.bean.comment.Comment;

public class CommentCountEvent {
    public int count;
    public Comment comment;

    public CommentCountEvent(int count, Comment comment) {
        this.count = count;
        this.comment = comment;
    }
}
