// Stand-in for the Kochava tracker (com.kochava.tracker): no attribution service here.
// The attribution holds nothing: it was never retrieved and names no source.
package com.kochava.tracker.attribution;

import org.json.JSONException;
import org.json.JSONObject;

public final class InstallAttributionApi {

    public InstallAttributionApi() {
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("retrieved", false);
            json.put("attributed", false);
            json.put("raw", new JSONObject());
        } catch (JSONException e) {
            // not thrown for these values
        }
        return json;
    }
}
