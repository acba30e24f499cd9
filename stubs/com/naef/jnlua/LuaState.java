// Stand-in for the JNLua bridge: a stack of Lua values, run by LuaJ.
package com.naef.jnlua;

import java.util.ArrayList;
import java.util.List;

import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class LuaState {

    private List<LuaValue> stack = new ArrayList<>();

    public int getTop() {
        return stack.size();
    }

    /** Lowers the top; the plug-in never raises it. */
    public void setTop(int top) {
        stack.subList(top, stack.size()).clear();
    }

    public void remove(int index) {
        stack.remove(index - 1);
    }

    /** The value at a 1-based index; none above the top. */
    public LuaValue get(int index) {
        return index <= stack.size() ? stack.get(index - 1) : LuaValue.NONE;
    }

    public void push(LuaValue value) {
        stack.add(value);
    }

    public void pushBoolean(boolean value) {
        push(LuaValue.valueOf(value));
    }

    public void pushNumber(double value) {
        push(LuaValue.valueOf(value));
    }

    public void pushString(String value) {
        push(LuaValue.valueOf(value));
    }

    public void pushNil() {
        push(LuaValue.NIL);
    }

    public void newTable() {
        push(new LuaTable());
    }

    /** Pops the top value into the table at index. */
    public void setField(int index, String key) {
        get(index).set(key, stack.remove(stack.size() - 1));
    }

    public String checkString(int index, String defaultValue) {
        return get(index).isnil() ? defaultValue : get(index).checkjstring();
    }

    public String toString(int index) {
        return get(index).tojstring();
    }

    /** Pushes a table of the functions under their names. */
    public void register(String moduleName, NamedJavaFunction[] functions) {
        LuaTable module = new LuaTable();
        for (NamedJavaFunction function : functions) {
            module.set(function.getName(), function(function));
        }
        push(module);
    }

    /** A Lua function that runs the Java one on a fresh stack of its arguments. */
    public LuaValue function(final JavaFunction function) {
        return new VarArgFunction() {
            @Override
            public Varargs invoke(Varargs args) {
                List<LuaValue> caller = stack;
                stack = new ArrayList<>();
                for (int i = 1; i <= args.narg(); i++) {
                    push(args.arg(i));
                }
                try {
                    int results = function.invoke(LuaState.this);
                    return varargsOf(stack.subList(stack.size() - results, stack.size()).toArray(new LuaValue[0]));
                } finally {
                    stack = caller;
                }
            }
        };
    }
}
