package com.ralririx.ralririx.core.user.session;

import com.ralririx.ralririx.core.user.UserManager;

/** Another name of {@link UserManager}, as the callers name it. */
public class UserSession extends UserManager {
}
