// Stand-in for Connect SDK (com.connectsdk): no TV or media renderer on this network.
// The media a device is told to play; its getters let a test read what a device was told.
package com.connectsdk.core;

public class MediaInfo {
    private final String url;
    private final String mimeType;
    private String title;
    private String description;

    private MediaInfo(String url, String mimeType) {
        this.url = url;
        this.mimeType = mimeType;
    }

    public String getUrl() {
        return url;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public static class Builder {
        private final MediaInfo mediaInfo;

        public Builder(String url, String mimeType) {
            mediaInfo = new MediaInfo(url, mimeType);
        }

        public Builder setTitle(String title) {
            mediaInfo.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            mediaInfo.description = description;
            return this;
        }

        public MediaInfo build() {
            return mediaInfo;
        }
    }
}
