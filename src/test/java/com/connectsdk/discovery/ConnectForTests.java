package com.connectsdk.discovery;

import com.connectsdk.device.ConnectableDevice;

/** Test code's hand on the Connect SDK stand-in: a TV on the network. */
public final class ConnectForTests {

    private ConnectForTests() {
    }

    public static ConnectableDevice addTv(String name, String ip) {
        return DiscoveryManager.addFoundDevice(name, ip);
    }

    public static void removeTv(ConnectableDevice tv) {
        DiscoveryManager.removeFoundDevice(tv);
    }

    public static void clear() {
        DiscoveryManager.devicesOnNetwork.clear();
        DiscoveryManager.destroy();
    }
}
