// Stand-in for the JNLua bridge: a Java function with its Lua name.
package com.naef.jnlua;

public interface NamedJavaFunction extends JavaFunction {
    String getName();
}
