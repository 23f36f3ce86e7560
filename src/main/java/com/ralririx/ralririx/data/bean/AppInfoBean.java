/*
 * Serializable holder of public string fields describing one app entry; it has no logic, so
 * callers read and write the fields directly.
 */
package com.ralririx.ralririx.data.bean;

import java.io.Serializable;

public class AppInfoBean implements Serializable {

    public String appleid;
    public String bundleid;
    public String c1;
    public String d1;
    public String h1;
    public String h2;
    public String l1;
    public String l2;
    public String logo;
    public String name;
    public String t1;
    public String y1;
}
