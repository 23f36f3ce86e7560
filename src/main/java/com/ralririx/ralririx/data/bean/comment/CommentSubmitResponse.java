package com.ralririx.ralririx.data.bean.comment;

import com.ralririx.ralririx.data.bean.HomeItem;

import java.io.Serializable;

public class CommentSubmitResponse implements Serializable {
    public HomeItem data;

    public HomeItem getData() {
        return data;
    }

}
