/*
 * Lua function setSDKErrorListener: it stores a reference to a Lua listener function, and
 * dispatchError later sends that listener an error event built by LuaStateHelper. The wrappers
 * share one instance to report their failures.
 */
package plugin.sponsorpay.functions;

import com.ansca.corona.CoronaLua;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import plugin.sponsorpay.helpers.LuaStateHelper;

public class SPSDKErrorEventWrapper implements NamedJavaFunction {

    public static final String SPONSOR_PAY_SDK_ERROR_EVENT = "SponsorPaySDKErrorEvent";

    /**
     * Reference from CoronaLua.newRef; 0 until a listener has been set.
     */
    private int fListener;

    @Override
    public int invoke(LuaState luaState) {
        if (CoronaLua.isListener(luaState, 1, SPONSOR_PAY_SDK_ERROR_EVENT)) {
            fListener = CoronaLua.newRef(luaState, 1);
        } else {
            // This exception is not turned into an error event, because this class does not extend
            // SPAbstractSDKNamedFunction, so it propagates out of invoke to Lua.
            throw new RuntimeException("No listener was provided");
        }
        return 0;
    }

    public void dispatchError(LuaState luaState, String errorMessage) {
        // false keeps the reference, so the one listener hears every error.
        LuaStateHelper.dispatchLuaErrorEvent(luaState, fListener, SPONSOR_PAY_SDK_ERROR_EVENT, errorMessage, null, null, false);
    }

    @Override
    public String getName() {
        return "setSDKErrorListener";
    }
}
