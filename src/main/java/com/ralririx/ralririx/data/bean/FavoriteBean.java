package com.ralririx.ralririx.data.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.util.Date;

public class FavoriteBean implements Serializable {
    @Column("mid")
    @PrimaryKey(AssignType.BY_MYSELF)
    @Unique
    public String movieId;
    public String title;
    public String postUrl;
    public Date savedate;
    public int videofrom;
    public long season_id;
    @Ignore
    public String s_quality;
    @Ignore
    public String s_new_flag;
    @Ignore
    public String s_ss_eps;
    @Ignore
    public String s_update;

    public String getMovieId() {
        return movieId;
    }

    public String getTitle() {
        return title;
    }

}
