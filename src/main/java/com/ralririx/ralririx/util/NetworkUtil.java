package com.ralririx.ralririx.util;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.ralririx.ralririx.base.App;

/**
 * The cast screens' name for NetworkUtils, with the Wi-Fi they show.
 */
public class NetworkUtil extends NetworkUtils {

    public static String getWifiName() {
        return getWifiSsid();
    }

    /** The phone's address on the Wi-Fi, a.b.c.d. */
    public static String getWifiIp() {
        WifiManager wifiManager = (WifiManager) App.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int ip = wifiManager.getConnectionInfo().getIpAddress();
        return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
    }
}
