package com.ralririx.ralririx.data.bean;

import java.io.Serializable;

public class BannerBean implements Serializable {
    public String link1;
    public String cId;
    public String app_name;
}
