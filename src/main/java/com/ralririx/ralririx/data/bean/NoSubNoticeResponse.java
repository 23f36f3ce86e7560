package com.ralririx.ralririx.data.bean;

import java.io.Serializable;
import java.util.List;

public class NoSubNoticeResponse implements Serializable {
    public String status;
    public DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public String region_tag;
        public int load1;
        public String load2;
        public GdNstllBean gd_nstll;
        public GdNstllBean upgrade;
        public D1Bean d1;
        public D2Bean d2;
        public String c1;
        public String l1;
        public String c2;
        public List<String> c3;
        public List<String> l3;
        public String app_link;
        public String app_text;
        public String appm_link;
        public String appm_text;
        public String app7_link;
        public String app7_text;
        public String appm7_link;
        public String appm7_text;
        public String ttlocklink;
        public String ttlockText2;
        public String ttlink;
        public String tttext;
        public String mlocklink;
        public String mlockText1;
        public String mlink;
        public String mtext;
        public String topic_link;
        public String topic_text;
        public String song_link;
        public String song_text;

        public String getRegion_tag() {
            return region_tag;
        }

        public int getLoad1() {
            return load1;
        }

        public String getLoad2() {
            return load2;
        }

        public GdNstllBean getGd_nstll() {
            return gd_nstll;
        }

        public GdNstllBean getUpgrade() {
            return upgrade;
        }

        public D1Bean getD1() {
            return d1;
        }

        public D2Bean getD2() {
            return d2;
        }

        public String getC1() {
            return c1;
        }

        public String getL1() {
            return l1;
        }

        public String getC2() {
            return c2;
        }

        public List<String> getC3() {
            return c3;
        }

        public List<String> getL3() {
            return l3;
        }

        public String getApp_link() {
            return app_link;
        }

        public String getApp_text() {
            return app_text;
        }

        public String getAppm_link() {
            return appm_link;
        }

        public String getAppm_text() {
            return appm_text;
        }

        public String getApp7_link() {
            return app7_link;
        }

        public String getApp7_text() {
            return app7_text;
        }

        public String getAppm7_link() {
            return appm7_link;
        }

        public String getAppm7_text() {
            return appm7_text;
        }

        public String getTtlocklink() {
            return ttlocklink;
        }

        public String getttlockText2() {
            return ttlockText2;
        }

        public String getTtlink() {
            return ttlink;
        }

        public String getTttext() {
            return tttext;
        }

        public String getMlocklink() {
            return mlocklink;
        }

        public String getmlockText1() {
            return mlockText1;
        }

        public String getMlink() {
            return mlink;
        }

        public String getMtext() {
            return mtext;
        }

        public String getTopic_link() {
            return topic_link;
        }

        public String getTopic_text() {
            return topic_text;
        }

        public String getSong_link() {
            return song_link;
        }

        public String getSong_text() {
            return song_text;
        }

        public static class GdNstllBean implements Serializable {
            public int status;
            public String update;
            public String cancel;
            public String l1;
            public String a1;
            public String title;
            public String k1;
            public String t3;
            public String t4;
            public String text;
            public String u_status;
            public String u_product;

            public int getStatus() {
                return status;
            }

            public String getUpdate() {
                return update;
            }

            public String getCancel() {
                return cancel;
            }

            public String getL1() {
                return l1;
            }

            public String getA1() {
                return a1;
            }

            public String getTitle() {
                return title;
            }

            public String getK1() {
                return k1;
            }

            public String getT3() {
                return t3;
            }

            public String getT4() {
                return t4;
            }

            public String getText() {
                return text;
            }

            public String getU_status() {
                return u_status;
            }

            public String getU_product() {
                return u_product;
            }

        }

        public static class D1Bean implements Serializable {
            public int status;
            public String t1;
            public String t2;
            public String update;
            public String cancel;
            public String l1;
            public String a1;
            public String title;

            public int getStatus() {
                return status;
            }

            public String getT1() {
                return t1;
            }

            public String getT2() {
                return t2;
            }

            public String getUpdate() {
                return update;
            }

            public void setUpdate(String update) {
                this.update = update;
            }

            public String getCancel() {
                return cancel;
            }

            public void setCancel(String cancel) {
                this.cancel = cancel;
            }

            public String getL1() {
                return l1;
            }

            public void setL1(String l1) {
                this.l1 = l1;
            }

            public String getA1() {
                return a1;
            }

            public void setA1(String a1) {
                this.a1 = a1;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

        }

        public static class D2Bean implements Serializable {
            public int status;
            public String k1;

            public int getStatus() {
                return status;
            }

            public String getK1() {
                return k1;
            }

        }
    }
}
