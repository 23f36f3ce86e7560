package com.ralririx.ralririx.data.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

public class DayLimitRecord implements Serializable {
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public long id;
    public long maxDayTime;
}
