// Stand-in for the AppLovin MAX SDK (com.applovin): no ad network here; no ad is ever served.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
