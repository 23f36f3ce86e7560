package com.ralririx.ralririx.data.event;

import com.ralririx.ralririx.mvc.model.UserInfo;

public class UserInfoEvent {
    public String key;
    public UserInfo userInfo;

    public UserInfoEvent(String key, UserInfo userInfo) {
        this.key = key;
        this.userInfo = userInfo;
    }
}
