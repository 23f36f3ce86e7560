// Stand-in for the AppLovin MAX SDK (com.applovin): no ad network here; no ad is ever served.
// Every load ends in this error: no fill (code 204).
package com.applovin.mediation;

public final class MaxError {
    static final int NO_FILL = 204;

    private final int code;
    private final String message;

    private MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** What a load hears when there is no ad to serve. */
    public static MaxError noFill() {
        return new MaxError(NO_FILL, "No Fill");
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public MaxAdWaterfallInfo getWaterfall() {
        return null;
    }

    public String getAdLoadFailureInfo() {
        return message;
    }
}
