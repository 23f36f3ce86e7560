/*
 * Serializable banner record holding background cover URLs, links, four text fields, app name and
 * icon.
 */
package com.ralririx.ralririx.data.bean;

import java.io.Serializable;
import java.util.List;

public class HomeBannerBean implements Serializable {

    public List<String> bgcovers;
    public String cId;
    public String link1;
    public String text1;
    public String text2;
    public String text3;
    public String text4;
    public String app_name;
    public String icon1;
}
