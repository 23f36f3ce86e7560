package com.ralririx.ralririx.data.bean;

import java.io.Serializable;

public class SendCodeResponse implements Serializable {
    public int status;
}
