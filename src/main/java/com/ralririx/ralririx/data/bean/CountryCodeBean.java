package com.ralririx.ralririx.data.bean;

import java.io.Serializable;
import java.util.List;

public class CountryCodeBean implements Serializable {
    public List<List<String>> data;
}
