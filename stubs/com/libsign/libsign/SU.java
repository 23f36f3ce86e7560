// Stand-in for the app's native request signer (com.libsign.libsign): its key is not here, so it signs nothing
// and answers empty strings; requests go out unsigned.
package com.libsign.libsign;

public final class SU {

    private SU() {
    }

    /** The signature sent with every request: empty. */
    public static String ig() {
        return "";
    }

    /** The key the signed request source is encrypted with: empty. */
    public static String ig2(String source) {
        return "";
    }
}
