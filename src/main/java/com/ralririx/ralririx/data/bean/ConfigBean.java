package com.ralririx.ralririx.data.bean;

import java.io.Serializable;

public class ConfigBean implements Serializable {
}
