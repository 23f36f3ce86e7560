package com.ralririx.ralririx.data.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

public class RecentItem implements Serializable {
    @Column("mid")
    @PrimaryKey(AssignType.BY_MYSELF)
    @Unique
    public String fid;
    public String id;
    public String s_id;
    public String e_id;
    public String guide_img;
    public String type;
    public String title;

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getId() {
        return id;
    }

    public String getS_id() {
        return s_id;
    }

    public String getE_id() {
        return e_id;
    }

    public String getGuide_img() {
        return guide_img;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

}
