/*
 * Stateless singleton function whose invoke casts its argument to String and returns bw.n_2.U
 * called with that string, "klarna" and false.
 */
package payment2;

import functions.Function1;
import internal.Intrinsics;
import internal.Lambda;

public final class KlarnaMatcher extends Lambda implements Function1 {
    public static final KlarnaMatcher INSTANCE = new KlarnaMatcher();

    public KlarnaMatcher() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.g("it", str);
        return bw.n_2.U(str, "klarna", false);
    }
}
