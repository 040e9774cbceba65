package app.payment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.LazyKt;

import ch.datatrans.payment.exception.ModuleMissingException;

import java.util.List;

import payment.CardScheme;

import kotlin.Lazy;

/**
 * Lazily evaluated checks for whether optional payment modules are present on the classpath,
 * detected with {@link java.lang.Class#forName}.
 */
public final class ModuleAvailability {
    public static final ModuleAvailability INSTANCE = new ModuleAvailability();
    public static final Lazy<Boolean> cardIoPresent;
    public static final Lazy<Boolean> j8Present;
    public static final Lazy<Boolean> dnPresent;
    public static final Lazy<Boolean> qPresent;
    public static final Lazy<Boolean> rwPresent;
    public static final Lazy<Boolean> klarnaPresent;

    static {
        // Each field wraps one stateless singleton check. Each check loads a class without
        // initializing it.
        cardIoPresent = LazyKt.lazy(CardIoClassCheck.INSTANCE);
        j8Present = LazyKt.lazy(J8ClassCheck.INSTANCE);
        dnPresent = LazyKt.lazy(DnClassCheck.INSTANCE);
        qPresent = LazyKt.lazy(QClassCheck.INSTANCE);
        rwPresent = LazyKt.lazy(RwClassCheck.INSTANCE);
        klarnaPresent = LazyKt.lazy(KlarnaClassCheck.INSTANCE);
    }

    /**
     * Throws {@link ModuleMissingException} for the first payment method whose availability
     * check reports its module as not loaded.
     */
    public static void checkModules(List<CardScheme> cardSchemes) {
        // Schemes with no availability check count as available. An empty list returns normally,
        // and the loop stops at the first missing module.
        try {
            Intrinsics.checkNotNullParameter(cardSchemes, "<this>");
            for (CardScheme cardScheme : cardSchemes) {
                kotlin.jvm.functions.Function0<Boolean> availabilityCheck = cardScheme.availabilityCheck;
                if (availabilityCheck != null && !availabilityCheck.invoke().booleanValue()) {
                    throw new ModuleMissingException(cardScheme);
                }
            }
            return;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * The cast to T is erased, so x is thrown whatever its type. The return type only lets callers
     * write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }
}
