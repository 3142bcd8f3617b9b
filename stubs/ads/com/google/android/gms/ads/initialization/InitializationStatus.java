/* Stand-in for the ad network SDK, which is not served here: no ad server is reachable, so it serves no ad. */
package com.google.android.gms.ads.initialization;

/** What MobileAds hands to its listener once initialised. */
public interface InitializationStatus {
}
