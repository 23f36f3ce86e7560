package com.ralririx.ralririx.data.bean;

import java.io.Serializable;
import java.util.List;

public class ToolGuideBean implements Serializable {
    public static class ToolGuideData implements Serializable {
        public String t1;
        public String t3;
        public String t4;
        public String gif;

        public String getT1() {
            return t1;
        }

        public String getT3() {
            return t3;
        }

        public String getT4() {
            return t4;
        }

        public String getGif() {
            return gif;
        }

    }

    public static class ToolGuideData2 implements Serializable {
        public String t1;
        public List<String> gif;

        public String getT1() {
            return t1;
        }

        public List<String> getGif() {
            return gif;
        }

    }
}
