/*
 * Script builtin that writes a message through we.z_2 at a level picked by a one-letter code. It
 * expects exactly two arguments: a script string holding the level and a value converted to text
 * as the message. It returns undefined once the message is written.
 */
package app.core;

public final class LogLevelFunction extends BuiltinFunction {

    @Override
    public final ScriptValue evaluate(final EvalContext preference, final ScriptValue... args) {
        // The argument count and the level's type are passed to yd.o_2.b before either argument is
        // read.
        yd.o_2.b(args.length == 2);
        yd.o_2.b(args[0] instanceof ScriptString);
        String msg = ScriptConversions.toStringValue(args[1]);
        String level = ((ScriptString) args[0]).value;

        // A one-character string's hashCode equals its char value, so "e", "i", "v" and "w" hash
        // to 101, 105, 118 and 119. Each case still calls equals to rule out longer strings with
        // the same hash. For example, "w" gives 119, passes equals, and goes to R.
        switch (level.hashCode()) {
            case 101:
                if (level.equals("e")) {
                    we.z_2.N(msg);
                    break;
                } else {
                    throw new IllegalArgumentException("Invalid logging level: " + ((ScriptString) args[0]).value);
                }

            case 105:
                if (level.equals("i")) {
                    we.z_2.P(msg);
                    break;
                } else {
                    throw new IllegalArgumentException("Invalid logging level: " + ((ScriptString) args[0]).value);
                }

            case 118:
                if (level.equals("v")) {
                    we.z_2.Q(msg);
                    break;
                } else {
                    throw new IllegalArgumentException("Invalid logging level: " + ((ScriptString) args[0]).value);
                }

            case 119:
                if (level.equals("w")) {
                    we.z_2.R(msg);
                    break;
                } else {
                    throw new IllegalArgumentException("Invalid logging level: " + ((ScriptString) args[0]).value);
                }

            // Any other code, such as "d" with hash 100, lands here and throws with the given
            // level in the message.
            default:
                throw new IllegalArgumentException("Invalid logging level: " + ((ScriptString) args[0]).value);

        }

        return ScriptUndefined.UNDEFINED;
    }
}
