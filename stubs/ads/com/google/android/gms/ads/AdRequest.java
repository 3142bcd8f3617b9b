/* Stand-in for the ad network SDK, which is not served here: no ad server is reachable, so it serves no ad. */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
