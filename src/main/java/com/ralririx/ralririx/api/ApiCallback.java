package com.ralririx.ralririx.api;

import com.ralririx.ralririx.network.ResultCallback;

// The api-family name of network.ResultCallback: the same callback, so its instances go to network.ApiRequests.
public interface ApiCallback extends ResultCallback {
}
