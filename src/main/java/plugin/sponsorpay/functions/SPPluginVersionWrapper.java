/*
 * Lua function that returns the plugin version string as its single result.
 */
package plugin.sponsorpay.functions;

import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

public class SPPluginVersionWrapper implements NamedJavaFunction {

	public static final String SDK_PLUGIN_VERSION = "1.0.1";


	public int invoke(final LuaState luaState) {
        luaState.pushString(SDK_PLUGIN_VERSION);
        // One value was pushed, so Lua sees exactly one return value.
        return 1;
    }

    public String getName() {
        return "getPluginVersion";
    }
}
