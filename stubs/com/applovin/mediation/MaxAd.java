// Stand-in for the AppLovin MAX SDK (com.applovin): no ad network here; no ad is ever served.
// Only the type: since no ad loads, none is ever made.
package com.applovin.mediation;

public interface MaxAd {
}
