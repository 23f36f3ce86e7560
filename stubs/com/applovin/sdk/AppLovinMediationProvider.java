// Stand-in for the AppLovin MAX SDK (com.applovin): no ad network here; no ad is ever served.
package com.applovin.sdk;

public final class AppLovinMediationProvider {
    public static final String MAX = "max";

    private AppLovinMediationProvider() {
    }
}
