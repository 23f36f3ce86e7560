package com.ralririx.ralririx.data.bean;

import java.io.Serializable;

public class ListResponse implements Serializable {

    public static class DataBean implements Serializable {
        public static class Tab1Bean implements Serializable {
            public String id;
            public String title;
            public String m_type;
            public String cover;
            public String rate;
            public String total;
            public long uptime;
            public long atime;
            public long ctime;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getM_type() {
                return m_type;
            }

            public String getCover() {
                return cover;
            }

            public String getRate() {
                return rate;
            }

            public String getTotal() {
                return total;
            }

            public long getUptime() {
                return uptime;
            }

            public long getAtime() {
                return atime;
            }

            public long getCtime() {
                return ctime;
            }

        }
    }
}
