package com.ralririx.ralririx.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.ralririx.ralririx.core.task.AsyncExecutor;
import com.ralririx.ralririx.base.App;

import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;

public class NetworkUtils
{
    public static int getNetworkType(Context context)
    {
        int networkType = 0;
        try
        {
            //获取ConnectivityManager对象对应的NetworkInfo对象
            //获取ConnectivityManager对象
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo != null && activeNetInfo.isAvailable())
                networkType = activeNetInfo.getType();
            else
            {
                networkType = 2;
            }
        }
        catch (Exception ex)
        {

        }
        return networkType;
    }

    public static String getActiveInterfaceNames ()
    {
        String names = "";
        try
        {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces != null)
                for (NetworkInterface networkInterface : Collections.list(interfaces))
                {
                    if (networkInterface.isUp() && networkInterface.getInterfaceAddresses().size() != 0)
                    {
                        names += networkInterface.getName() + ",";
                    }
                }
        }
        catch (Throwable ex)
        {
            ex.printStackTrace();
        }
        return names;
    }

    public static String getWifiSsid ()
    {
        WifiManager wifiManager = (WifiManager)App.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (!wifiManager.isWifiEnabled())
            return "";

        String name = wifiManager.getConnectionInfo().getSSID();
        name = name.replace("\"", "");
        return name;
    }

    public static boolean hasTunnelInterface ()
    {
        try
        {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();

            if (interfaces != null)
                for (NetworkInterface networkInterface : Collections.list(interfaces))
                {
                    if (networkInterface.isUp() && networkInterface.getInterfaceAddresses().size() != 0)
                    {
                        if ("".equals(networkInterface.getName()) || "".equals(networkInterface.getName()))
                        {
                            return true;
                        }
                    }
                }
        }
        catch (Throwable ex)
        {
            ex.printStackTrace();
        }
        return false;
    }

    public static void pingUrl(final String url)
    {
        AsyncExecutor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
                    connection.connect();
                    connection.getResponseMessage();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    public static String getBlankString ()
    {
        return "";
    }
}
