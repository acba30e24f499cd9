// Stand-in for the Lua runtime: listener references and events.
package com.ansca.corona;

import com.naef.jnlua.LuaState;

import java.util.HashMap;
import java.util.Map;

import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;

public class CoronaLua {

    private static final Map<Integer, LuaValue> references = new HashMap<>();
    private static int lastReference;

    /**
     * Ignores eventName and accepts only a function; Corona's isListener also accepts a table
     * holding a function under the event name.
     */
    public static boolean isListener(LuaState luaState, int index, String eventName) {
        return luaState.get(index).isfunction();
    }

    public static int newRef(LuaState luaState, int index) {
        references.put(++lastReference, luaState.get(index));
        return lastReference;
    }

    public static void deleteRef(LuaState luaState, int reference) {
        references.remove(reference);
    }

    public static void newEvent(LuaState luaState, String eventName) {
        LuaTable event = new LuaTable();
        event.set("name", eventName);
        luaState.push(event);
    }

    /** Pops the event on top and calls the referenced listener with it. */
    public static void dispatchEvent(LuaState luaState, int reference, int results) {
        LuaValue event = luaState.get(luaState.getTop());
        luaState.remove(luaState.getTop());
        LuaValue listener = references.get(reference);
        if (listener == null) {
            throw new IllegalArgumentException("No listener for reference " + reference);
        }
        listener.call(event);
    }
}
