package com.ralririx.ralririx.data.bean;

import com.litesuits.orm.db.annotation.Ignore;

import java.io.Serializable;
import java.util.List;

public class ParamsBean implements Serializable {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class Params implements Serializable {
        public String key1;
        public String val1;

        public String getKey1() {
            return key1;
        }

        public String getVal1() {
            return val1;
        }

    }

    public static class DataBean implements Serializable {
        public String flag;
        public String type;
        public String guide_img;
        public String id;
        public String s_id;
        public String e_id;
        public List<FlexBean> flex;
        public List<PUshBean> push;
        public List<RecentItem> gi_lst;

        public String getFlag() {
            return flag;
        }

        public String getType() {
            return type;
        }

        public String getGuide_img() {
            return guide_img;
        }

        public String getId() {
            return id;
        }

        public String getS_id() {
            return s_id;
        }

        public String getE_id() {
            return e_id;
        }

        public List<FlexBean> getFlex() {
            return flex;
        }

        public List<RecentItem> getGi_lst() {
            return gi_lst;
        }

        public static class FlexBean implements Serializable {
            public String title;
            public String dp_type;
            public String id;
            public String api;
            public List<Params> params;
            public String bgcolor;
            @Ignore
            public boolean select;

            public String getTitle() {
                return title;
            }

            public String getDp_type() {
                return dp_type;
            }

            public String getId() {
                return id;
            }

            public String getApi() {
                return api;
            }

            public List<Params> getParams() {
                return params;
            }

            public String getBgcolor() {
                return bgcolor;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

        }
    }

    public static class PUshBean implements Serializable {
        public String name;
        public String type;
        public String id;
        public String cover;
    }
}
