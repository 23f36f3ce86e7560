package com.ralririx.ralririx.api;

import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.util.StringDecoder;

/**
 * Hidden server addresses, store product ids and event names (the code hides every text; see
 * StringDecoder). No address is filled in: the network layer takes its base URL from the BASE_URL
 * pref that the start-up configuration writes.
 */
public class ServerUrls {
    public static final String DEFAULT_API_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String DEFAULT_BASE_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EVENT_BILLING_RESTORE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EVENT_BILLING_UPDATE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EVENT_BILLING_VERIFY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EVENT_GUIDE_UPDATE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EVENT_GUIDE_UPDATE_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EVENT_OPEN_SUBSCRIBE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EVENT_SHOW_GUIDE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EVENT_SHOW_INTERSTITIAL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KOCHAVA_APP_GUID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SKU_SUB_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SKU_SUB_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SKU_SUB_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SKU_SUB_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SKU_SUB_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SKU_SUB_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String cachedEndpoint = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String defaultBundleId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String endpointB3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String endpointF3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String endpointG3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String endpointH3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String endpointI3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String endpointJ3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String endpointK = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String endpointK3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String endpointL3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String endpointM3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String endpointV2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String endpointW2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String endpointX2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String endpointY2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String firstNoticeLinkUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String firstPolicyUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String loginEvent = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String secondNoticeLinkUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String secondPolicyUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String vipPageUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String weeklyEndpoint = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String REFRESH_ACCOUNT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String REFRESH_PURCHASE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String REFRESH_SUBSCRIPTION = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String fetchPath() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String getDeepLinkDialogUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String getDeepLinkPlayUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String selectPrimaryUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String selectSecondaryUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static boolean isRestrictedMode() {
        return AppConfig.getInstance().isRestricted();
    }
}
