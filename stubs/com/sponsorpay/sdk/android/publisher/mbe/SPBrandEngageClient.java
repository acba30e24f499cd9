// Stand-in for the ad SDK's video offers client: three fields replace the ad server.
package com.sponsorpay.sdk.android.publisher.mbe;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sponsorpay.sdk.android.SponsorPay;
import com.sponsorpay.sdk.android.publisher.currency.CurrencyServerAbstractResponse;
import com.sponsorpay.sdk.android.publisher.currency.CurrencyServerDeltaOfCoinsResponse;
import com.sponsorpay.sdk.android.publisher.currency.SPCurrencyServerListener;
import com.sponsorpay.sdk.android.utils.StringUtils;

public class SPBrandEngageClient {

    /** A test may replace it with a new one. */
    public static SPBrandEngageClient INSTANCE = new SPBrandEngageClient();

    public boolean offersAvailable = true;
    public String requestError;
    public double coinsEarned;

    private boolean waiting;
    private Intent engagement;
    private int transactions;

    public boolean canRequestOffers() {
        return !waiting;
    }

    public boolean canStartEngagement() {
        return engagement != null;
    }

    /** Answers later, on the main looper. */
    public void requestOffers(final Intent offer, final SPBrandEngageRequestListener listener,
            final SPCurrencyServerListener vcsListener) {
        waiting = true;
        final String securityToken = SponsorPay.getCurrentCredentials().securityToken;
        // Answers on a later main-looper turn from the public fields, where the SDK asks its
        // servers; each answer first clears the previous offer intent.
        new Handler(Looper.getMainLooper()).post(() -> {
            waiting = false;
            engagement = null;
            if (requestError != null) {
                listener.onSPBrandEngageError(requestError);
            } else if (offersAvailable) {
                listener.onSPBrandEngageOffersAvailable(engagement = offer);
            } else {
                listener.onSPBrandEngageOffersNotAvailable();
            }
            if (vcsListener == null) {
                return;
            }
            if (!StringUtils.notNullNorEmpty(securityToken)) {
                vcsListener.onSPCurrencyServerError(new CurrencyServerAbstractResponse("No security token was given",
                        CurrencyServerAbstractResponse.ErrorType.MISSING_SECURITY_TOKEN) {});
            } else {
                // The ids come from a per-instance counter here, where the SDK reports the
                // server's latest transaction.
                vcsListener.onSPCurrencyDeltaReceived(new CurrencyServerDeltaOfCoinsResponse(coinsEarned, "transaction-" + ++transactions));
                coinsEarned = 0;
            }
        });
    }
}
