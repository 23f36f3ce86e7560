package com.ralririx.ralririx.data.bean;

import java.io.Serializable;
import java.util.Map;

public class HomeRequestParams implements Serializable {
    public String yMid;
    public String yMids;
    public Map<String, Long> hashMap;

    public String getyMid() {
        return yMid;
    }

    public void setyMid(String yMid) {
        this.yMid = yMid;
    }

    public String getyMids() {
        return yMids;
    }

    public void setyMids(String yMids) {
        this.yMids = yMids;
    }

    public Map<String, Long> getHashMap() {
        return hashMap;
    }

    public void setHashMap(Map<String, Long> hashMap) {
        this.hashMap = hashMap;
    }

}
