package com.ralririx.ralririx.dservice.mservice;

import com.ralririx.ralririx.util.StringDecoder;

import java.io.File;
import java.io.Serializable;

// One file download handed to DownloadService (intent extra) and run by TaskScheduler/TaskRunner.
public class DownloadTask implements Serializable {
    public int status;
    public String name;
    public String url;
    public String movieId;
    public String path;
    public String rights;
    public int videoFrom;
    public int type;
    public String videoType;
    public String posterUrl;
    public long speed;
    public long totalSize;
    public long loadingLength;
    public int progress;
    public long currentTime;
    public boolean isAudio;
    public String errorinfo;

    // The file being written; DownloadService tests its hidden suffix before moving it to getCashFilePath().
    public String getDownloadFilePath() {
        return path + File.separator + name + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public String getCashFilePath() {
        return path + File.separator + name;
    }
}
