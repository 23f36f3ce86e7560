package com.ralririx.ralririx.data.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.util.Date;

public class FollowItem implements Serializable {
    @Column("mid")
    @PrimaryKey(AssignType.BY_MYSELF)
    @Unique
    public String movieId;
    public int videofrom;
    public Date savedate;

    public String getMovieId() {
        return movieId;
    }

}
