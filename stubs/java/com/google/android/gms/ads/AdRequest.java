package com.google.android.gms.ads;

/**
 * Stand-in written for this project, not Google's Mobile Ads SDK: an ad request carries nothing,
 * because no ad is ever served.
 */
public class AdRequest {

    private AdRequest() {
    }

    /**
     * Builds the (empty) request.
     */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
