package com.ralririx.ralririx.data.bean;

import java.io.Serializable;

public class SiteItem implements Serializable {
    public String name;
    public int cover;
    public String url;
}
