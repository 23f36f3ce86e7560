package com.ralririx.ralririx.lib.account.session;

import com.ralririx.ralririx.core.user.UserManager;

/** Another name of {@link UserManager}, as the callers name it. */
public class UserSession extends UserManager {
}
