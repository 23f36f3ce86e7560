// Stand-in for Connect SDK (com.connectsdk): no TV or media renderer on this network.
// Discovery finds no device unless a test adds one with the static hook addFoundDevice(); found devices, and those
// that leave again (removeFoundDevice()), are reported to the listeners while discovery runs.
package com.connectsdk.discovery;

import android.content.Context;

import com.connectsdk.core.Util;
import com.connectsdk.device.ConnectableDevice;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryManager {
    public enum PairingLevel {
        OFF
    }

    /** Devices on the network. None here; test code only adds them. */
    static final List<ConnectableDevice> devicesOnNetwork = new ArrayList<>();

    private static DiscoveryManager instance;

    private final List<DiscoveryManagerListener> listeners = new ArrayList<>();
    private boolean serviceIntegration;
    private boolean running;

    private DiscoveryManager() {
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new DiscoveryManager();
        }
    }

    public static synchronized DiscoveryManager getInstance() {
        if (instance == null) {
            throw new Error("Call DiscoveryManager.init(Context) first");
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.stop();
            instance = null;
        }
    }

    public void registerDefaultDeviceTypes() {
    }

    public void setPairingLevel(PairingLevel pairingLevel) {
    }

    public void setServiceIntegration(boolean serviceIntegration) {
        this.serviceIntegration = serviceIntegration;
    }

    public boolean isServiceIntegrationEnabled() {
        return serviceIntegration;
    }

    public void addListener(DiscoveryManagerListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DiscoveryManagerListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        running = true;
        for (ConnectableDevice device : new ArrayList<>(devicesOnNetwork)) {
            Util.runOnUI(() -> reportAdded(device));
        }
    }

    public void stop() {
        running = false;
    }

    private void reportAdded(ConnectableDevice device) {
        for (DiscoveryManagerListener listener : new ArrayList<>(listeners)) {
            listener.onDeviceAdded(this, device);
        }
    }

    /**
     * Test hook: a media renderer appears on the network; discovery (now or when it next starts) reports it.
     * The device plays what it is told and records it (read it back through its MediaPlayer capability).
     */
    static ConnectableDevice addFoundDevice(String friendlyName, String ipAddress) {
        ConnectableDevice device = new ConnectableDevice(ipAddress, friendlyName, "MediaRenderer");
        devicesOnNetwork.add(device);
        DiscoveryManager manager = instance;
        if (manager != null && manager.running) {
            Util.runOnUI(() -> manager.reportAdded(device));
        }
        return device;
    }

    /** Test hook: a device leaves the network; discovery, while it runs, reports it removed. */
    static void removeFoundDevice(ConnectableDevice device) {
        devicesOnNetwork.remove(device);
        DiscoveryManager manager = instance;
        if (manager != null && manager.running) {
            Util.runOnUI(() -> {
                for (DiscoveryManagerListener listener : new ArrayList<>(manager.listeners)) {
                    listener.onDeviceRemoved(manager, device);
                }
            });
        }
    }
}
