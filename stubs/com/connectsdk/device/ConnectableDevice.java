// Stand-in for Connect SDK (com.connectsdk): no TV or media renderer on this network.
// A device made with new ConnectableDevice() (as the app makes its own list entries) has no services, so no
// capability. A device that discovery found (made with the three-argument constructor; only test code adds one,
// see DiscoveryManager.addFoundDevice) is a plain media renderer: it records the media it is told to play, and
// its media and volume controls keep their state. Its listeners are answered on the main thread.
package com.connectsdk.device;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;

import java.util.ArrayList;
import java.util.List;

public class ConnectableDevice {
    private String id;
    private String ipAddress;
    private String friendlyName;
    private String modelName;
    private final Renderer renderer;

    public ConnectableDevice() {
        this.renderer = null;
    }

    public ConnectableDevice(String ipAddress, String friendlyName, String modelName) {
        this.ipAddress = ipAddress;
        this.friendlyName = friendlyName;
        this.modelName = modelName;
        this.id = ipAddress;
        this.renderer = new Renderer();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public void setFriendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String getModelName() {
        return modelName;
    }

    /** The id of the service the device was found through. */
    public String getServiceId() {
        return renderer == null ? null : Renderer.SERVICE_ID;
    }

    public String getConnectedServiceNames() {
        return renderer == null ? "" : Renderer.SERVICE_ID;
    }

    public <T> T getCapability(Class<T> controllerClass) {
        if (renderer != null && controllerClass.isInstance(renderer)) {
            return controllerClass.cast(renderer);
        }
        return null;
    }

    public MediaControl getMediaControl() {
        return renderer;
    }

    public void disconnect() {
        if (renderer != null) {
            renderer.subscribers.clear();
        }
    }

    private static final class Renderer implements MediaPlayer, MediaControl, VolumeControl {
        static final String SERVICE_ID = "DLNA";

        private MediaInfo mediaInfo;
        private PlayStateStatus playState = PlayStateStatus.Idle;
        private long position;
        private long duration;
        private float volume = 0.5f;
        final List<PlayStateListener> subscribers = new ArrayList<>();

        @Override
        public MediaPlayer getMediaPlayer() {
            return this;
        }

        @Override
        public MediaControl getMediaControl() {
            return this;
        }

        @Override
        public void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener) {
            this.mediaInfo = mediaInfo;
            position = 0;
            setPlayState(PlayStateStatus.Playing);
            if (listener != null) {
                MediaLaunchObject launchObject = new MediaLaunchObject(this);
                Util.runOnUI(() -> listener.onSuccess(launchObject));
            }
        }

        @Override
        public void getMediaInfo(MediaInfoListener listener) {
            MediaInfo info = mediaInfo;
            Util.runOnUI(() -> listener.onSuccess(info));
        }

        @Override
        public void play(ResponseListener<Object> listener) {
            setPlayState(PlayStateStatus.Playing);
            succeed(listener);
        }

        @Override
        public void pause(ResponseListener<Object> listener) {
            setPlayState(PlayStateStatus.Paused);
            succeed(listener);
        }

        @Override
        public void stop(ResponseListener<Object> listener) {
            position = 0;
            setPlayState(PlayStateStatus.Idle);
            succeed(listener);
        }

        @Override
        public void seek(long position, ResponseListener<Object> listener) {
            this.position = position;
            succeed(listener);
        }

        @Override
        public void getDuration(DurationListener listener) {
            long value = duration;
            Util.runOnUI(() -> listener.onSuccess(value));
        }

        @Override
        public void getPosition(PositionListener listener) {
            long value = position;
            Util.runOnUI(() -> listener.onSuccess(value));
        }

        @Override
        public void getPlayState(PlayStateListener listener) {
            PlayStateStatus value = playState;
            Util.runOnUI(() -> listener.onSuccess(value));
        }

        @Override
        public void subscribePlayState(PlayStateListener listener) {
            subscribers.add(listener);
            getPlayState(listener);
        }

        @Override
        public void getVolume(VolumeListener listener) {
            float value = volume;
            Util.runOnUI(() -> listener.onSuccess(value));
        }

        @Override
        public void setVolume(float volume, ResponseListener<Object> listener) {
            this.volume = volume;
            succeed(listener);
        }

        private void setPlayState(PlayStateStatus state) {
            playState = state;
            for (PlayStateListener subscriber : new ArrayList<>(subscribers)) {
                Util.runOnUI(() -> subscriber.onSuccess(state));
            }
        }

        private static void succeed(ResponseListener<Object> listener) {
            if (listener != null) {
                Util.runOnUI(() -> listener.onSuccess(null));
            }
        }
    }
}
