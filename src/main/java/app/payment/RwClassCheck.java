package app.payment;

import kotlin.jvm.internal.Intrinsics;

public final class RwClassCheck extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final RwClassCheck INSTANCE = new RwClassCheck();

    public RwClassCheck() {
        super(0);
    }

    @Override
    public final Object invoke() {
        boolean present;
        try {
            tt.b_2 moduleClass = mt.a0_2.a(rw.a_2.class);
            String javaName = moduleClass.a();
            Intrinsics.checkNotNull(javaName);
            // Only resolution is tested, with no initialization. A NoClassDefFoundError caused by
            // the class literal also becomes false.
            Class.forName(javaName, false, he.a_2.z(moduleClass).getClassLoader());
            present = true;
        } catch (NoClassDefFoundError | ClassNotFoundException e) {
            present = false;
        }
        return present;
    }
}
