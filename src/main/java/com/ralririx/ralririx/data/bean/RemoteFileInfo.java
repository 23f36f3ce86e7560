package com.ralririx.ralririx.data.bean;

import java.io.Serializable;

public class RemoteFileInfo implements Serializable {
    public long contentLength;
}
