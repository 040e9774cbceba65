package app.payment;

import com.klarna.mobile.sdk.api.payments.KlarnaPaymentView;

public final class KlarnaClassCheck extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final KlarnaClassCheck INSTANCE = new KlarnaClassCheck();

    public KlarnaClassCheck() {
        super(0);
    }

    @Override
    public final Object invoke() {
        boolean present;
        try {
            tt.b_2 moduleClass = mt.a0_2.a(KlarnaPaymentView.class);
            String javaName = moduleClass.a();
            Intrinsics.checkNotNull(javaName);
            // Checks that the Klarna view class resolves without initializing it. If the class is
            // absent, the result is false instead of a crash.
            Class.forName(javaName, false, he.a_2.z(moduleClass).getClassLoader());
            present = true;
        } catch (NoClassDefFoundError | ClassNotFoundException e) {
            present = false;
        }
        return present;
    }
}
