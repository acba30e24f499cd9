/*
 * Starts an asynchronous request for brand-engagement offers from Lua and returns at once whether
 * the request was issued. When the SDK allows a request, the previously stored intent is cleared,
 * and the Lua arguments are read on the calling thread: a required listener (1), an optional
 * currency name (2) and an optional currency-server listener (3). The SDK call is then posted to
 * the UI thread. The offer result reaches Lua through MBERequestListener, which stores the intent
 * that startMBEEngagement later launches.
 */
package plugin.sponsorpay.functions;

import android.app.Activity;

import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaLua;
import com.naef.jnlua.LuaState;
import com.sponsorpay.sdk.android.SponsorPay;
import com.sponsorpay.sdk.android.publisher.SponsorPayPublisher;
import com.sponsorpay.sdk.android.publisher.currency.SPCurrencyServerListener;
import com.sponsorpay.sdk.android.publisher.mbe.SPBrandEngageClient;

import java.util.Map;

import plugin.sponsorpay.LuaLoader;
import plugin.sponsorpay.helpers.BrandEngageHelper;
import plugin.sponsorpay.listeners.MBERequestListener;
import plugin.sponsorpay.listeners.SPVCSListener;

public class SPRequestMBEOffersWrapper extends SPAbstractSDKNamedFunction {

    private LuaLoader luaLoader;

    public SPRequestMBEOffersWrapper(LuaLoader luaLoader, SPSDKErrorEventWrapper errorEventWrapper){
        super(errorEventWrapper);

        this.luaLoader = luaLoader;
    }

    @Override
    public int doInvoke(LuaState luaState) {
        boolean success = SPBrandEngageClient.INSTANCE.canRequestOffers();

        if (success) {
            // Drops any earlier offer intent, so startMBEEngagement reports false until this
            // request's result arrives.
            BrandEngageHelper.storeIntent(null);
        	
            final String currencyName = luaState.checkString(2, null);
            
            // This check runs after the stored intent has already been cleared, so a bad first
            // argument still discards any earlier offer.
            if (!CoronaLua.isListener(luaState, 1, MBERequestListener.SPONSOR_PAY_MBE_REQUEST_EVENT)) {
                throw new IllegalArgumentException("First argument is not a listener");
        	}

            // The listener reference is taken here, on the Lua thread, because the Runnable below
            // runs later on the UI thread.
            final MBERequestListener requestListener = new MBERequestListener(luaState, 1);
            final Map<String, String> parameters = null;

            // The third argument is checked first because the SPVCSListener constructor throws
            // when its index holds no listener; without a listener the SDK receives null.
            final SPCurrencyServerListener vcsListener
                    = (CoronaLua.isListener(luaState, 3, SPVCSListener.SPONSOR_PAY_VCS_EVENT))
                    ? new SPVCSListener(luaState, 3)
                    : null;

            final String credentialsToken = SponsorPay.getCurrentCredentials().getCredentialsToken();

            // Every Lua argument is read before posting, so the Runnable never touches the Lua
            // stack.
            luaLoader.postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Activity activity = CoronaEnvironment.getCoronaActivity();

                    SponsorPayPublisher.getIntentForMBEActivity(credentialsToken, activity, requestListener, currencyName, parameters, vcsListener);
                }});
        }

        // When requests are not allowed, false is returned and no arguments are checked at all.
        luaState.pushBoolean(success);

        return 1;
    }

    @Override
    public String getName() {
        return "requestMBEOffers";
    }
}
