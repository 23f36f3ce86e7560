// Stand-in for the AppLovin MAX SDK (com.applovin): no ad network here; no ad is ever served.
// Only the type of MaxError.getWaterfall(): no network was asked, so there is no waterfall.
package com.applovin.mediation;

public interface MaxAdWaterfallInfo {
}
