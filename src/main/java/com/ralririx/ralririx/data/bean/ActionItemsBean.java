package com.ralririx.ralririx.data.bean;

import java.io.Serializable;
import java.util.List;

public class ActionItemsBean implements Serializable {
    public List<String> data;
}
