/*
 * Script builtin that takes no arguments and always returns the string "Android". It passes the
 * conditions that the argument array is non-null and empty to yd.o_2.b first.
 */
package app.core;

public final class PlatformNameFunction implements NamedFunction {

    @Override
    public final ScriptValue invoke(final EvalContext preference, final ScriptValue... args) {
        yd.o_2.b(args != null);
        yd.o_2.b(args.length == 0);

        return new ScriptString("Android");
    }
}
