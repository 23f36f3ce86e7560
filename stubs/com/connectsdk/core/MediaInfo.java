// Stand-in for Connect SDK (com.connectsdk): no TV or media renderer on this network.
// The media a device is told to play; its getters let a test read what a device was told.
package com.connectsdk.core;

public class MediaInfo {
    private final String url;
    private String title;

    private MediaInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public static class Builder {
        private final MediaInfo mediaInfo;

        public Builder(String url, String mimeType) {
            mediaInfo = new MediaInfo(url);
        }

        public Builder setTitle(String title) {
            mediaInfo.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            return this;
        }

        public MediaInfo build() {
            return mediaInfo;
        }
    }
}
