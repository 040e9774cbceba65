/*
 * Wraps the getDisplayTitle(Context) method of a PaymentOptionHolder as a one-argument Transform,
 * so the display title can be computed later once a Context is available.
 */
package app.paymentmethod;

import android.content.Context;

import functions.Transform;
import internal.FunctionReferenceImpl;
import payment.PaymentOptionHolder;

public final class DisplayTitleFunction extends FunctionReferenceImpl implements Transform {

    public DisplayTitleFunction(PaymentOptionHolder holder) {
        super(1, holder, PaymentOptionHolder.class, "getDisplayTitle", "getDisplayTitle(Landroid/content/Context;)Ljava/lang/String;", 0);
    }

    @Override
    public final Object invoke(Object p0) {
        // A non-Context argument throws ClassCastException.
        Context context = (Context) p0;
        return ((PaymentOptionHolder) receiver).getDisplayTitle(context);
    }
}
