package com.ralririx.ralririx.data.bean;

import com.ralririx.ralririx.mvc.model.UserInfo;

import java.io.Serializable;

public class PushResponse implements Serializable {
    public UserInfo data;
}
