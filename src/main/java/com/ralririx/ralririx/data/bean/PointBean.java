package com.ralririx.ralririx.data.bean;

import java.io.Serializable;

public class PointBean implements Serializable {
    public boolean hasPoint;

    public boolean isHasPoint() {
        return hasPoint;
    }

}
