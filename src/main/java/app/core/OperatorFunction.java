/*
 * One script builtin class covering four operations, chosen by opCode. Code 0 reverses an array,
 * code 1 compares two values, code 2 searches a string, and any other code tests whether its
 * single argument is an array. Each branch passes its argument-count and type conditions to
 * yd.o_2.b before reading the arguments.
 */
package app.core;

import java.util.Collections;

public final class OperatorFunction extends BuiltinFunction {
    public final int opCode;

    public OperatorFunction(final int opCode) {
        super();
        this.opCode = opCode;
    }

    @Override
    public final ScriptValue evaluate(final EvalContext preference, final ScriptValue... args) {
        ScriptValue left;
        ScriptValue right;
        boolean isEquals;

        switch (this.opCode) {
            case 0:
                yd.o_2.b(args.length == 1);
                yd.o_2.b(args[0] instanceof ScriptArray);
                // Reverses the caller's array in place and returns that same object, so every
                // other reference to it sees the new order.
                Collections.reverse(((ScriptArray) args[0]).elements);
                return args[0];

            case 1:
                yd.o_2.b(args.length == 2);
                left = args[0];
                right = args[1];
                // Objects, arrays and functions are compared by their string form.
                if ((left instanceof ScriptObject)
                        || (left instanceof ScriptArray)
                        || (left instanceof ScriptFunction)) {
                    left = new ScriptString(ScriptConversions.toStringValue(args[0]));
                }
                if ((right instanceof ScriptObject)
                        || (right instanceof ScriptArray)
                        || (right instanceof ScriptFunction)) {
                    right = new ScriptString(ScriptConversions.toStringValue(args[1]));
                }
                // The comparison only happens when both sides are strings or both convert to
                // non-NaN numbers. Any other pair gives false without calling isLessThan.
                if (((left instanceof ScriptString) && (right instanceof ScriptString))
                        || (!Double.isNaN(ScriptConversions.toNumber(left))
                                && !Double.isNaN(ScriptConversions.toNumber(right)))) {
                    // The result is true exactly when isLessThan(right, left) is false, so the
                    // arguments are passed in swapped order.
                    isEquals = !ScriptConversions.isLessThan(right, left);
                } else {
                    isEquals = false;
                }

                return new ScriptBoolean(isEquals);

            case 2:
                int argCount = args.length;
                yd.o_2.b((argCount == 2) || (argCount == 3));
                yd.o_2.b(args[0] instanceof ScriptString);
                String str1 = ((ScriptString) args[0]).value;
                String str2 = ScriptConversions.toStringValue(args[1]);
                final double offset;
                // With no third argument the search starts at 0. Otherwise the start is the third
                // argument converted by toInteger.
                if (argCount < 3) {
                    final double value1 = (double) 0L;
                    offset = value1;
                } else {
                    final double value2 = ScriptConversions.toInteger(args[2]);
                    offset = value2;
                }

                // The start is clamped to [0, length]. For "abcabc" searching "c": offset -4
                // becomes 0 and gives 2, offset 3 gives 5, and offset 10 becomes 6 and gives -1.
                final double value = Math.min(Math.max(offset, (double) 0L), (double) str1.length());
                // A miss returns -1, which passes through as a script number.
                int index = str1.indexOf(str2, (int) value);
                return new ScriptNumber((double) index);

            default:
                yd.o_2.b(args.length == 1);
                if (args[0] instanceof ScriptArray) {
                    isEquals = true;
                } else {
                    isEquals = false;
                }

                return new ScriptBoolean(isEquals);
        }
    }
}
