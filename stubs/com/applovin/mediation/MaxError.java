// Stand-in for the AppLovin MAX SDK (com.applovin): no ad network here; no ad is ever served.
// Every load ends in this error: no fill.
package com.applovin.mediation;

public final class MaxError {
    private final String message;

    private MaxError(String message) {
        this.message = message;
    }

    /** What a load hears when there is no ad to serve. */
    public static MaxError noFill() {
        return new MaxError("No Fill");
    }

    public MaxAdWaterfallInfo getWaterfall() {
        return null;
    }

    public String getAdLoadFailureInfo() {
        return message;
    }
}
