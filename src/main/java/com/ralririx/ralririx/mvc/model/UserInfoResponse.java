package com.ralririx.ralririx.mvc.model;

import java.io.Serializable;

public class UserInfoResponse implements Serializable {
    public int status;
    public UserInfo data;
}
