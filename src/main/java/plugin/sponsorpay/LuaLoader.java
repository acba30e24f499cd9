/*
 * Builds the plug-in's Lua module table when Lua requires it. One error-event function is created
 * first and handed to the wrappers that take it, so their failures reach the listener that Lua
 * sets through setSDKErrorListener. The offers wrapper also receives the loader itself, whose
 * postOnUiThread runs a task on the Corona activity's UI thread.
 */
package plugin.sponsorpay;

import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.JavaFunction;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import plugin.sponsorpay.functions.SPLaunchOfferWallWrapper;
import plugin.sponsorpay.functions.SPPluginVersionWrapper;
import plugin.sponsorpay.functions.SPRequestMBEOffersWrapper;
import plugin.sponsorpay.functions.SPSDKErrorEventWrapper;
import plugin.sponsorpay.functions.SPStartMBEEngagementWrapper;
import plugin.sponsorpay.functions.SPStartWrapper;

public class LuaLoader implements JavaFunction {

    /**
     * Returns the functions to Lua, registered under the module name at index 1.
     */
    @Override
    public int invoke(LuaState luaState) {
        // Created before the array so that the instance registered as setSDKErrorListener is the
        // same one the wrappers report to; a separate instance would hold no listener.
        SPSDKErrorEventWrapper errorEventWrapper = new SPSDKErrorEventWrapper();

        NamedJavaFunction[] functions = new NamedJavaFunction[] {
                new SPPluginVersionWrapper(),
                new SPStartWrapper(errorEventWrapper),
                new SPLaunchOfferWallWrapper(errorEventWrapper),
                new SPRequestMBEOffersWrapper(this, errorEventWrapper),
                new SPStartMBEEngagementWrapper(errorEventWrapper),
                errorEventWrapper
        };
        // Under require, argument 1 is the module name, here 'plugin.sponsorpay'.
        luaState.register(luaState.toString(1), functions);

        // The one result is the module table that register leaves on top of the stack.
        return 1;
    }

    public void postOnUiThread(Runnable runnable) {
        // runOnUiThread runs the task at once when called on the UI thread and queues it
        // otherwise.
        CoronaEnvironment.getCoronaActivity().runOnUiThread(runnable);
    }
}
