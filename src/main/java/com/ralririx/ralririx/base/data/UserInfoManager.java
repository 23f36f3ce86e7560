package com.ralririx.ralririx.base.data;

import com.ralririx.ralririx.core.user.UserManager;

/** Another name of {@link UserManager}, as the callers name it. */
public class UserInfoManager extends UserManager {
}
