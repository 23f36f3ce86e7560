package com.ralririx.ralririx.data.bean;

import java.io.Serializable;

public class YoutubeBaseUrlResponse implements Serializable {
    public YoutuebBaseUrlBean1 data;

    public static class YoutuebBaseUrlBean1 implements Serializable {
        public String ymainpage;
    }
}
