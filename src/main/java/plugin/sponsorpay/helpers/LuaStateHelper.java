/*
 * Static helpers that build and dispatch Corona events to Lua listener references. The event
 * builders first empty the Lua stack, so the event table is always at index 1 and any nested table
 * at index 2. Each dispatch deletes the listener reference by default, which means one listener
 * reference serves a single dispatch unless the caller passes false.
 */
package plugin.sponsorpay.helpers;

import com.ansca.corona.CoronaLua;
import com.naef.jnlua.LuaState;
import com.sponsorpay.sdk.android.utils.StringUtils;

public class LuaStateHelper {

    public static void clearStack(LuaState luaState) {
        if (luaState.getTop() > 0) {
            // Keeping only the bottom slot and then removing it leaves the stack empty. A stack
            // that is already empty is left alone.
            luaState.setTop(1);
            luaState.remove(1); // purge the function list...
        }
    }

    public static void dispatchLuaEvent(LuaState luaState, int listener) {
        dispatchLuaEvent(luaState, listener, true);
    }

    public static void dispatchLuaEvent(LuaState luaState, int listener, boolean clearEventRef) {
        // Exceptions thrown by the Lua listener are printed rather than propagated. The finally
        // block still releases the reference in that case.
        try {
            CoronaLua.dispatchEvent(luaState, listener, 0);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (clearEventRef) {
                clearEventRef(luaState, listener);
            }
        }
    }

    public static void clearEventRef(LuaState luaState, int listener) {
        CoronaLua.deleteRef(luaState, listener);
    }

    public static void dispatchLuaErrorEvent(LuaState luaState, int listener, String eventName, String errorMessage, String errorCode, String errorType) {
        dispatchLuaErrorEvent(luaState, listener, eventName, errorMessage, errorCode, errorType, true);
    }

    public static void dispatchLuaErrorEvent(LuaState luaState, int listener, String eventName, String errorMessage, String errorCode, String errorType, boolean clearEventRef) {
        // Clearing the stack is required because the setField calls below address the event at
        // absolute index 1 and the error table at index 2.
        LuaStateHelper.clearStack(luaState);

        CoronaLua.newEvent(luaState, eventName);

        luaState.pushBoolean(false);
        luaState.setField(1, "success");

        luaState.newTable();

        pushString(luaState, errorMessage);
        luaState.setField(2, "message");

        pushString(luaState, errorCode);
        luaState.setField(2, "code");

        pushString(luaState, errorType);
        luaState.setField(2, "type");

        // This pops the error table into event.error, leaving only the event on the stack for
        // dispatch.
        luaState.setField(1, "error");

        LuaStateHelper.dispatchLuaEvent(luaState, listener, clearEventRef);
    }

    /**
     * Null and empty strings both become nil. For example, an errorCode of null gives error.code
     * == nil in Lua.
     */
    private static void pushString(LuaState luaState, String string) {
        if (StringUtils.notNullNorEmpty(string)) {
            luaState.pushString(string);
        } else {
            luaState.pushNil();
        }
    }

}
