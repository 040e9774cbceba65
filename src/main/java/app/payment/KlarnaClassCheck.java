/*
 * Function object whose invoke returns a Boolean telling whether KlarnaPaymentView can be loaded.
 * It gets the class name through Kotlin reflection as a KClass qualified name, then calls
 * Class.forName with initialize false through the class loader of the matching Java class.
 */
package app.payment;

import kotlin.jvm.internal.Intrinsics;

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
            kotlin.reflect.KClass moduleClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(KlarnaPaymentView.class);
            String javaName = moduleClass.getQualifiedName();
            // getQualifiedName returns null for local or anonymous classes, so the name is checked
            // before it is used.
            Intrinsics.checkNotNull(javaName);
            Class.forName(javaName, false, kotlin.jvm.JvmClassMappingKt.getJavaClass(moduleClass).getClassLoader());
            present = true;
        } catch (NoClassDefFoundError | ClassNotFoundException e) {
            present = false;
        }
        return present;
    }
}
