package com.ralririx.ralririx.mvc.model;

import java.io.Serializable;

public class Member implements Serializable {

    public static class Data implements Serializable {
        public String face;
        public String mail;
        public String name;
        public String uid;
        public String master;
        public String signup;

        public String getFace() {
            return face;
        }

        public String getMail() {
            return mail;
        }

        public String getName() {
            return name;
        }

        public String getUid() {
            return uid;
        }

        public String getMaster() {
            return master;
        }

        public String getSignup() {
            return signup;
        }

    }
}
