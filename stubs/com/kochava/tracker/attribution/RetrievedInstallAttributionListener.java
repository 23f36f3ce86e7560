// Stand-in for the Kochava tracker (com.kochava.tracker): no attribution service here.
package com.kochava.tracker.attribution;

public interface RetrievedInstallAttributionListener {
    void onRetrievedInstallAttribution(InstallAttributionApi installAttribution);
}
