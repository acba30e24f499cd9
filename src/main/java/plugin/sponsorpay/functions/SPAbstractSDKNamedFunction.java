/*
 * Base class for Lua functions that call the SDK: invoke runs the subclass's doInvoke and turns
 * any Exception into an error event on the shared listener, so it never reaches the Lua caller.
 */
package plugin.sponsorpay.functions;

import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

public abstract class SPAbstractSDKNamedFunction implements NamedJavaFunction {

    private SPSDKErrorEventWrapper errorEventWrapper;

    public SPAbstractSDKNamedFunction(SPSDKErrorEventWrapper errorEventWrapper) {
        this.errorEventWrapper = errorEventWrapper;
    }

    /**
     * An exception goes to the SDK error listener, and the Lua call returns nothing.
     */
    @Override
    public int invoke(LuaState luaState) {
        try {
            return doInvoke(luaState);
        } catch (Exception e) {
            errorEventWrapper.dispatchError(luaState, e.getMessage());
            return 0;
        }
    }

    /**
     * Returns how many values it pushed; it may throw, since invoke catches the exception.
     */
    public abstract int doInvoke(LuaState luaState);
}
