/*
 * Function object whose invoke returns a Boolean telling whether the class j8.a_2 can be loaded.
 * Class.forName runs with initialize false, so no static initializer executes.
 */
package app.payment;

public final class J8ClassCheck extends mt.l_2 implements lt.a_2 {
    public static final J8ClassCheck INSTANCE = new J8ClassCheck();

    public J8ClassCheck() {
        super(0);
    }

    @Override
    public final Object invoke() {
        boolean present;
        try {
            tt.b_2 moduleClass = mt.a0_2.a(j8.a_2.class);
            String javaName = moduleClass.a();
            mt.k_2.e(javaName);
            Class.forName(javaName, false, he.a_2.z(moduleClass).getClassLoader());
            present = true;
        } catch (NoClassDefFoundError | ClassNotFoundException e) {
            present = false;
        }
        return present;
    }
}
