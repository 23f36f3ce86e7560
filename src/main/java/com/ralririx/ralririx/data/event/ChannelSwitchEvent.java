package com.ralririx.ralririx.data.event;

import com.ralririx.ralririx.data.bean.IptvListResponse;

public class ChannelSwitchEvent {
    public IptvListResponse.IptvChannel channel;

    public ChannelSwitchEvent(IptvListResponse.IptvChannel channel) {
        this.channel = channel;
    }
}
