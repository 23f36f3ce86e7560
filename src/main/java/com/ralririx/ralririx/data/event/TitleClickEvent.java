package com.ralririx.ralririx.data.event;

import com.ralririx.ralririx.data.bean.HomeItem;

public class TitleClickEvent {
    public HomeItem bean;
}
