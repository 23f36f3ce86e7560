package com.ralririx.ralririx.util;

public interface IntCallback
{
    void onResult(int n);
}
