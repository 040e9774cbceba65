/*
 * Keeps one result per optional module, each made during class initialization by passing the
 * matching class-check function to z_2.v. It also checks a list of card schemes. checkModules
 * calls each scheme's own availabilityCheck function, so which module a scheme needs depends on
 * the function that scheme carries, not on the fields here.
 */
package app.payment;

import androidx.compose.ui.platform.z_2;

import ch.datatrans.payment.exception.ModuleMissingException;

import java.util.List;

import payment.CardScheme;

import ys.k_2;

/**
 * Lazily evaluated checks for whether optional payment modules are present on the classpath,
 * detected with {@link java.lang.Class#forName}.
 */
public final class ModuleAvailability {
    public static final ModuleAvailability INSTANCE = new ModuleAvailability();
    public static final k_2 cardIoPresent;
    public static final k_2 j8Present;
    public static final k_2 dnPresent;
    public static final k_2 qPresent;
    public static final k_2 rwPresent;
    public static final k_2 klarnaPresent;

    static {
        cardIoPresent = z_2.v(CardIoClassCheck.INSTANCE);
        j8Present = z_2.v(J8ClassCheck.INSTANCE);
        dnPresent = z_2.v(DnClassCheck.INSTANCE);
        qPresent = z_2.v(QClassCheck.INSTANCE);
        rwPresent = z_2.v(RwClassCheck.INSTANCE);
        klarnaPresent = z_2.v(KlarnaClassCheck.INSTANCE);
    }

    /**
     * Throws {@link ModuleMissingException} for the first payment method whose availability
     * check reports its module as not loaded.
     */
    public static void checkModules(List<CardScheme> cardSchemes) {
        try {
            mt.k_2.h("<this>", cardSchemes);
            // A scheme with a null check is skipped, and an empty list returns at once. The loop
            // stops at the first check that returns false.
            for (CardScheme cardScheme : cardSchemes) {
                lt.a_2<Boolean> availabilityCheck = cardScheme.availabilityCheck;
                if (availabilityCheck != null && !availabilityCheck.invoke().booleanValue()) {
                    throw new ModuleMissingException(cardScheme);
                }
            }
            return;
        } catch (Throwable undeclared) {
            // rethrow lets any Throwable, checked or not, leave unchanged without a throws clause.
            throw rethrow(undeclared);
        }
    }

    /**
     * The cast to type variable T is erased at run time, so x is thrown as is. The
     * RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }
}
