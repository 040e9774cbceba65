/*
 * Function object whose invoke returns a Boolean telling whether the class imported as dn.c_2 can
 * be loaded. Class.forName runs with initialize false, so no static initializer executes.
 */
package app.payment;

import dn.c_2;

public final class DnClassCheck extends mt.l_2 implements lt.a_2 {
    public static final DnClassCheck INSTANCE = new DnClassCheck();

    public DnClassCheck() {
        super(0);
    }

    @Override
    public final Object invoke() {
        boolean present;
        try {
            tt.b_2 moduleClass = mt.a0_2.a(c_2.class);
            String javaName = moduleClass.a();
            mt.k_2.e(javaName);
            Class.forName(javaName, false, he.a_2.z(moduleClass).getClassLoader());
            present = true;
        } catch (NoClassDefFoundError | ClassNotFoundException e1) {
            present = false;
        }
        return present;
    }
}
