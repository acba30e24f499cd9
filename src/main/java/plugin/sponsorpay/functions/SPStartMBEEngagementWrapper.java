/*
 * Lua function that shows a previously fetched brand-engagement offer. It succeeds only when the
 * SDK reports that an engagement can start and MBERequestListener has stored an offer intent. In
 * that case it launches that intent from the Corona activity. The outcome is returned to Lua as a
 * boolean.
 */
package plugin.sponsorpay.functions;

import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.sponsorpay.sdk.android.publisher.mbe.SPBrandEngageClient;

import plugin.sponsorpay.helpers.BrandEngageHelper;

public class SPStartMBEEngagementWrapper extends SPAbstractSDKNamedFunction {

    public SPStartMBEEngagementWrapper(SPSDKErrorEventWrapper errorEventWrapper) {
        super(errorEventWrapper);
    }

    @Override
    public int doInvoke(LuaState luaState) {
        boolean success;
        
        // The stored intent is non-null only after an offers-available callback. Both a new
        // request and a failed request clear it.
        success =  SPBrandEngageClient.INSTANCE.canStartEngagement() && BrandEngageHelper.getStoredIntent() != null;
        
        if (success) {
            CoronaEnvironment.getCoronaActivity().startActivity(BrandEngageHelper.getStoredIntent());
        }

        // False also covers the case of no stored intent, so Lua cannot tell that apart from the
        // SDK refusing to start.
        luaState.pushBoolean(success);

        return 1;
    }

    @Override
    public String getName() {
        return "startMBEEngagement";
    }
}
