package com.ralririx.ralririx.module.user.data;

import com.ralririx.ralririx.core.user.UserManager;

/** Another name of {@link UserManager}, as the callers name it. */
public class UserSession extends UserManager {
}
