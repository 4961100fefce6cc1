// Stand-in for the ad SDK's entry point, which no registry serves: a plain stand-in with only the
// member the app calls. It starts no ad service.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {

    public static void initializeSdk(Context context) {
    }
}
