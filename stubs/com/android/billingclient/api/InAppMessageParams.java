// Stand-in for Google Play Billing (com.android.billingclient): no store here; answers unpaid.
package com.android.billingclient.api;

public final class InAppMessageParams {

    private InAppMessageParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        private Builder() {
        }

        public Builder addAllInAppMessageCategoriesToShow() {
            return this;
        }

        public InAppMessageParams build() {
            return new InAppMessageParams();
        }
    }
}
