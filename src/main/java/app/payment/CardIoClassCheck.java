/*
 * Function object whose invoke returns a Boolean telling whether CardIOActivity can be loaded.
 * Class.forName is called with initialize set to false, so the class's static initializers do not
 * run during the check.
 */
package app.payment;

import io.card.payment.CardIOActivity;

public final class CardIoClassCheck extends mt.l_2 implements lt.a_2 {
    public static final CardIoClassCheck INSTANCE = new CardIoClassCheck();

    public CardIoClassCheck() {
        super(0);
    }

    @Override
    public final Object invoke() {
        boolean present;
        try {
            tt.b_2 moduleClass = mt.a0_2.a(CardIOActivity.class);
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
