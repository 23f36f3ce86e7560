package com.ralririx.ralririx.share;

/**
 * One entry of the share menu (CategoryPopup): the target app's name and icon (numbered icon table), its share type
 * (AppFlags.SHARE_TYPE_*), and what is shared. CategoryPopup hands the share text in as the tag and the link as the
 * label; the handlers read them back as getText() and getUrl().
 */
public class ShareContent2 {
    private String title;
    private int icon;
    private int type;
    private String text;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTag(String tag) {
        this.text = tag;
    }

    public String getText() {
        return text;
    }

    public void setLabel(String label) {
        this.url = label;
    }

    public String getUrl() {
        return url;
    }

    public String getItemId() {
        return title;
    }
}
