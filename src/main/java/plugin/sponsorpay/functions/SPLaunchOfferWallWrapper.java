/*
 * Exposes a Lua function that opens the offer wall. It reads an optional currency name from the
 * first Lua argument and asks the SDK for an offer-wall intent built from the current credentials
 * token and the Corona activity. It then starts that activity directly from the calling thread.
 * The error event wrapper is only handed to the parent class.
 */
package plugin.sponsorpay.functions;

import android.app.Activity;
import android.content.Intent;

import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.sponsorpay.sdk.android.SponsorPay;
import com.sponsorpay.sdk.android.publisher.SponsorPayPublisher;

import java.util.HashMap;

public class SPLaunchOfferWallWrapper extends SPAbstractSDKNamedFunction {

    public SPLaunchOfferWallWrapper(SPSDKErrorEventWrapper errorEventWrapper) {
        super(errorEventWrapper);
    }

    @Override
    public int doInvoke(LuaState luaState) {
        final String credentialsToken = SponsorPay.getCurrentCredentials().getCredentialsToken();
        final Activity context = CoronaEnvironment.getCoronaActivity();

        final HashMap<String, String> parameters = null;
        // The second argument to checkString is the default, so a call with no arguments gives a
        // null currency name.
        final String currencyName = luaState.checkString(1, null);

        Intent offerWallIntent = SponsorPayPublisher.getIntentForOfferWallActivity(credentialsToken, context, false, currencyName, parameters);
        context.startActivity(offerWallIntent);

        // Nothing is pushed, so the Lua caller gets no return values.
        return 0;
    }

    @Override
    public String getName() {
        return "launchOfferWall";
    }

}
