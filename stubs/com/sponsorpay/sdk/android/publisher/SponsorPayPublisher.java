// Stand-in for the ad SDK: intents for its activities; requests go to SPBrandEngageClient.
package com.sponsorpay.sdk.android.publisher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sponsorpay.sdk.android.publisher.currency.SPCurrencyServerListener;
import com.sponsorpay.sdk.android.publisher.mbe.SPBrandEngageClient;
import com.sponsorpay.sdk.android.publisher.mbe.SPBrandEngageRequestListener;

import java.util.HashMap;
import java.util.Map;

public class SponsorPayPublisher {

    public static final String OFFER_WALL = "com.sponsorpay.OFFER_WALL";
    public static final String ENGAGEMENT = "com.sponsorpay.ENGAGEMENT";

    public static Intent getIntentForOfferWallActivity(String credentialsToken, Context context, boolean shouldStayOpen,
            String currencyName, HashMap<String, String> parameters) {
        // Context, shouldStayOpen and parameters are ignored here; the SDK builds an intent for
        // its own offer wall activity, while this one only sets an action and two extras.
        return intent(OFFER_WALL, credentialsToken, currencyName);
    }

    public static void getIntentForMBEActivity(String credentialsToken, Activity activity, SPBrandEngageRequestListener listener,
            String currencyName, Map<String, String> parameters, SPCurrencyServerListener vcsListener) {
        SPBrandEngageClient.INSTANCE.requestOffers(intent(ENGAGEMENT, credentialsToken, currencyName), listener, vcsListener);
    }

    private static Intent intent(String action, String credentialsToken, String currencyName) {
        return new Intent(action).putExtra("credentialsToken", credentialsToken).putExtra("currencyName", currencyName);
    }
}
