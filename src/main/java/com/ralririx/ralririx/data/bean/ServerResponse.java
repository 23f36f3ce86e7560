package com.ralririx.ralririx.data.bean;

import java.io.Serializable;
import java.util.List;

public class ServerResponse implements Serializable {
    public List<Data> data;
    public Data2 data2;

    public List<Data> getData() {
        return data;
    }

    public Data2 getData2() {
        return data2;
    }

    public static class Data implements Serializable {
        public int logout;
        public int value;
        public int val;
        public String fid;
        public String master;
        public String pid;
        public String sub;
        public boolean bb;
        public String app_id;
        public String shelf;
        public String app_os;
        public String uid;
        public String mail;
        public String app_name;
        public boolean tbu;
        public boolean ubt;
        public String expires_date_ms;
        public String c1;
        public String c2;
        public String c3;
        public String startTimeMillis;

        public int getLogout() {
            return logout;
        }

        public int getValue() {
            return value;
        }

        public int getVal() {
            return val;
        }

        public String getFid() {
            return fid;
        }

        public String getMaster() {
            return master;
        }

        public String getPid() {
            return pid;
        }

        public String getSub() {
            return sub;
        }

        public boolean isBb() {
            return bb;
        }

        public String getApp_id() {
            return app_id;
        }

        public String getShelf() {
            return shelf;
        }

        public String getApp_os() {
            return app_os;
        }

        public String getUid() {
            return uid;
        }

        public String getMail() {
            return mail;
        }

        public String getApp_name() {
            return app_name;
        }

        public boolean isTbu() {
            return tbu;
        }

        public boolean isUbt() {
            return ubt;
        }

        public String getExpires_date_ms() {
            return expires_date_ms;
        }

        public String getC1() {
            return c1;
        }

        public String getC2() {
            return c2;
        }

        public String getC3() {
            return c3;
        }

        public String getStartTimeMillis() {
            return startTimeMillis;
        }

    }

    public static class Data2 implements Serializable {
        public String pid;
        public String t1;
        public String startTime;
        public int value;
        public String f1;
        public String f2;

        public String getPid() {
            return pid;
        }

        public String getT1() {
            return t1;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getValue() {
            return value;
        }

        public String getF1() {
            return f1;
        }

        public String getF2() {
            return f2;
        }

    }
}
