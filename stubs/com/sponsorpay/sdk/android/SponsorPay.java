// Stand-in for the ad SDK: keeps the credentials that start gives; reaches no ad network.
package com.sponsorpay.sdk.android;

import android.app.Activity;

import com.sponsorpay.sdk.android.utils.StringUtils;

public class SponsorPay {

    /** Null before start; a test may clear it. */
    public static SponsorPay current;

    private final String credentialsToken;
    public final String securityToken;

    private SponsorPay(String credentialsToken, String securityToken) {
        this.credentialsToken = credentialsToken;
        this.securityToken = securityToken;
    }

    public static void start(String appId, String userId, String securityToken, Activity activity) {
        if (!StringUtils.notNullNorEmpty(appId)) {
            throw new IllegalArgumentException("An app id is required");
        }
        current = new SponsorPay(appId + ":" + userId, securityToken);
    }

    public static SponsorPay getCurrentCredentials() {
        if (current == null) {
            throw new IllegalStateException("SponsorPay was not started");
        }
        return current;
    }

    public String getCredentialsToken() {
        return credentialsToken;
    }
}
