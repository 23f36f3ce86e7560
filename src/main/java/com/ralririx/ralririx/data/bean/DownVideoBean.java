package com.ralririx.ralririx.data.bean;

import java.io.Serializable;

public class DownVideoBean implements Serializable {
    public long downTagId;
}
