package com.ralririx.ralririx.data.bean;

import com.ralririx.ralririx.mvc.model.UserInfo;

import java.io.Serializable;

public class PushResponse implements Serializable {
    public int status;
    public String msg;
    public UserInfo data;
}
