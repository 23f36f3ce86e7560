/*
 * LiteOrm entity recording one viewed movie per movieId in table t5, together with title, save
 * date, path, poster URL, episode info and a list id. Fields marked @Ignore are not persisted and
 * must be refilled after each load. Fields are public and also have accessors; eps_cnts has no
 * accessor.
 */
package com.ralririx.ralririx.data.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.util.Date;

@Table("t5")
public class MovieHistoryEntity implements Serializable {
    public static final String COLUMN_MOVIEID = "mid";
    /**
     * Defaults to 0 for each new entity until setVideofrom or loaded data changes it.
     */
    public int videofrom = 0;

    /**
     * The key is supplied by the caller (BY_MYSELF) and must be unique. Saving a second entity
     * with the same movieId targets the same row rather than adding a history entry.
     */
    @Column(COLUMN_MOVIEID)
    @PrimaryKey(AssignType.BY_MYSELF)
    @Unique
    public String movieId;
    public String title;
    /**
     * Stored as a java.util.Date, so ordering history by recency depends on callers setting it on
     * each save.
     */
    public Date savedate;
    public String path;
    public String postUrl;
    public String eps_cnts;
    public long listId;
    /**
     * ss_eps and new_flag are skipped by the ORM, so they are null on entities read from the
     * database.
     */
    @Ignore
    private String ss_eps;
    @Ignore
    private String new_flag;

    public long getListId() {
        return listId;
    }

    public String getMovieId() {
        return movieId;
    }

    public String getNew_flag() {
        return new_flag;
    }

    public String getPath() {
        return path;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public Date getSavedate() {
        return savedate;
    }

    public String getSs_eps() {
        return ss_eps;
    }

    public String getTitle() {
        return title;
    }

    public int getVideofrom() {
        return videofrom;
    }

    public void setListId(long listId) {
        this.listId = listId;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public void setNew_flag(String new_flag) {
        this.new_flag = new_flag;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    public void setSavedate(Date savedate) {
        this.savedate = savedate;
    }

    public void setSs_eps(String ss_eps) {
        this.ss_eps = ss_eps;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideofrom(int videofrom) {
        this.videofrom = videofrom;
    }
}
