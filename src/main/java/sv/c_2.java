/*
 * Constant a is set once from begin$a when the interface initializes; c takes two b0_2 values.
 */
package sv;

import rv.b0_2;
import rv.y0_2;

public interface c_2 {
    l_2 a = begin$a();

    static l_2 begin$a() {
        k_2.b.getClass();
        return k_2.a_2.b;
    }

    boolean c(b0_2 first, b0_2 second);

    interface a_2 {
        boolean a(y0_2 first, y0_2 second);
    }
}
