package com.ralririx.ralririx.core.user;

/** Another name of {@link UserManager}, as the callers name it. */
public class UserSession extends UserManager {
}
