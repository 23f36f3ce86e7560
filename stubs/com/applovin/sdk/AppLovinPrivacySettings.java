// Stand-in for the AppLovin MAX SDK (com.applovin): no ad network here; no ad is ever served.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {

    public static void setIsAgeRestrictedUser(boolean isAgeRestrictedUser, Context context) {
    }
}
