/*
 * Lua function start, which passes its string arguments and the Corona activity to
 * SponsorPay.start. Anything thrown while reading the arguments or by start becomes an error event
 * through the base class.
 */
package plugin.sponsorpay.functions;

import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.sponsorpay.sdk.android.SponsorPay;

public class SPStartWrapper extends SPAbstractSDKNamedFunction {

    public SPStartWrapper(SPSDKErrorEventWrapper errorEventWrapper) {
        super(errorEventWrapper);
    }

    @Override
    public int doInvoke(LuaState luaState) {
        // Lua arguments: appId, then userId and securityToken, which may be nil.
        String appId = luaState.checkString(1, null);
        String userId = luaState.checkString(2, null);
        String securityToken = luaState.checkString(3, null);

        SponsorPay.start(appId, userId, securityToken, CoronaEnvironment.getCoronaActivity());

        // Returns no values to Lua, so a failure shows only as an error event.
        return 0;
    }

    @Override
    public String getName() {
        return "start";
    }
}
