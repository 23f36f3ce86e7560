// Stand-in for Amazon Publisher Services (com.amazon.device.ads): no ad network here; registration does nothing.
package com.amazon.device.ads;

public enum MRAIDPolicy {
    CUSTOM
}
