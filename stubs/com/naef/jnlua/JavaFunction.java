// Stand-in for the JNLua bridge: a Java function that Lua can call.
package com.naef.jnlua;

public interface JavaFunction {
    int invoke(LuaState luaState);
}
