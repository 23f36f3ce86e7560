package com.ralririx.ralririx.data.bean.comment;

import com.ralririx.ralririx.data.bean.HomeItem;

import java.io.Serializable;
import java.util.List;

public class CommentListBean implements Serializable {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public List<HomeItem> listData;
        public List<String> word;
        public String len;

        public List<HomeItem> getListData() {
            return listData;
        }

        public List<String> getWord() {
            return word;
        }

        public String getLen() {
            return len;
        }

    }
}
