package com.ralririx.ralririx.data.bean;

import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

public class DownloadItem implements Serializable {
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public long id;
    public String tvId;
    public String list_id;
    public String listTitle;
    public String title;
    public String fileName;
    public int type;
    public int downStatus;
    public int playingType;
    public int isPlayNowUrlType;
    public String downUrl;
    public String path;
    public String local_address = "";
    public String downPosterUrl;
    public String videoType;
    public int videoFormat;
    public String error_Analytical_Info;
    public int progress;
    public long loadingLength;
    public long totalSize;
    public long speed;
    public boolean read;
    public long spare2;
    public String spare3;
    public String stringSpare1;
    @Ignore
    public boolean isSelect;

    public String getTvId() {
        return tvId;
    }

    public String getList_id() {
        return list_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDownStatus() {
        return downStatus;
    }

    public void setDownStatus(int downStatus) {
        this.downStatus = downStatus;
    }

    public String getVideoType() {
        return videoType;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getLoadingLength() {
        return loadingLength;
    }

    public void setLoadingLength(long loadingLength) {
        this.loadingLength = loadingLength;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getSpeed() {
        return speed;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setSpare2(long spare2) {
        this.spare2 = spare2;
    }

    public String getSpare3() {
        return spare3;
    }

    public String getStringSpare1() {
        return stringSpare1;
    }


    public String getAddress() {
        return local_address;
    }

    public void setAddress(String local_address) {
        this.local_address = local_address;
    }

    public void setData(DownloadItem item) {
        this.type = item.type;
        this.downStatus = item.downStatus;
        this.progress = item.progress;
        this.loadingLength = item.loadingLength;
        this.totalSize = item.totalSize;
        this.speed = item.speed;
        this.local_address = item.local_address;
        this.error_Analytical_Info = item.error_Analytical_Info;
    }
}
