package com.ralririx.ralririx.data.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

public class CachedVideoBean implements Serializable {
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public long id;
    @Column("mid")
    public String movie_id;
    public String title;
    public String fileName;
    public int type;
    public int downStatus;
    public int videofrom;
    public int playingType;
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
    public long spare1;
    public long spare2;
    public String spare3;

    public String getMovie_id() {
        return movie_id;
    }

    public void setMovie_id(String movie_id) {
        this.movie_id = movie_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setType(int type) {
        this.type = type;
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

    public void setVideoType(String videoType) {
        this.videoType = videoType;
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

    public void setSpare1(long spare1) {
        this.spare1 = spare1;
    }

    public void setSpare2(long spare2) {
        this.spare2 = spare2;
    }

    public String getSpare3() {
        return spare3;
    }


    public String getAddress() {
        return local_address;
    }

    public void setAddress(String local_address) {
        this.local_address = local_address;
    }
}
