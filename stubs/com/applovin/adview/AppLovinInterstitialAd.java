// Stand-in for the ad SDK's interstitial, which no registry serves: a plain stand-in with only the
// members the app calls. It never has an ad ready, so nothing is ever shown.
package com.applovin.adview;

import android.content.Context;

public class AppLovinInterstitialAd {

    public static boolean isAdReadyToDisplay(Context context) {
        return false;
    }

    public static void show(Context context) {
    }
}
