package com.ralririx.ralririx.data.bean;

import java.io.Serializable;
import java.util.List;

public class VideoListResponse implements Serializable {
    public List<VideoItem> data;

    public class VideoItem implements Serializable {
        public String type;
        public String link;
        public String id;
        public String sid;
        public String cover;
        public String title;
    }
}
