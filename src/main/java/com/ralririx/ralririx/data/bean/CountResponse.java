package com.ralririx.ralririx.data.bean;

import java.io.Serializable;
import java.util.List;

public class CountResponse implements Serializable {
    public DataBean data;
    public List<DataBean2> data_2;

    public DataBean getData() {
        return data;
    }

    public List<DataBean2> getData_2() {
        return data_2;
    }

    public static class DataBean implements Serializable {
        public int cnts;
        public int cur_cnts;

        public int getCnts() {
            return cnts;
        }

        public int getCur_cnts() {
            return cur_cnts;
        }

    }

    public static class DataBean2 implements Serializable {
        public String text;
        public String color;
        public String type;

        public void setText(String text) {
            this.text = text;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setType(String type) {
            this.type = type;
        }

    }
}
