/*
 * Serves two streams for the transaction sheet, chosen by the type given at construction. Type 0
 * reacts to a unit event by calling the activity's G. Any other type receives an ErrorModel and
 * passes it to I().i, or calls I().a when the value is null. Both branches do their work on the
 * activity.
 */
package app.sheet;

import androidx.lifecycle.l0_2;

import app.observer.ErrorModel;

import ch.datatrans.payment.bottomsheet.TransactionSheetActivity;

import mt.k_2;

import ys.u_2;

public final class TransactionSheetObserver implements l0_2 {
    public final int type;
    public final TransactionSheetActivity activity;

    public TransactionSheetObserver(TransactionSheetActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void a(Object value) {
        int type = this.type;
        TransactionSheetActivity activity = this.activity;
        switch (type) {
            case 0: {
                // The unit payload carries no data; only the emission itself triggers G.
                u_2 unit = (u_2) value;
                int flags = TransactionSheetActivity.s0;
                k_2.h("this$0", activity);
                activity.G();
                return;
            }
            default: {
                ErrorModel error = (ErrorModel) value;
                int flags = TransactionSheetActivity.s0;
                k_2.h("this$0", activity);
                // Null is an expected value here: it routes to I().a() instead of I().i(error), so
                // one observer handles both cases.
                if (error != null) {
                    activity.I().i(error);
                } else {
                    activity.I().a();
                }
                return;
            }
        }
    }
}
