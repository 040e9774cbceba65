package app.payment;

import kotlin.jvm.internal.Intrinsics;

import io.card.payment.CardIOActivity;

public final class CardIoClassCheck extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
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
            Intrinsics.checkNotNull(javaName);
            // Passing initialize=false only checks that the class resolves; its static
            // initializers do not run. A missing class yields false.
            Class.forName(javaName, false, he.a_2.z(moduleClass).getClassLoader());
            present = true;
        } catch (NoClassDefFoundError | ClassNotFoundException e) {
            present = false;
        }
        return present;
    }
}
