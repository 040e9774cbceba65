/*
 * Base list row that holds only the action run when the row is tapped.
 */
package app.paymentmethod;

import kotlin.Unit;
import functions.Action;

public class PaymentItem {

    public final Action<Unit> onClick;

    public PaymentItem(Action<Unit> onClick) {
        this.onClick = onClick;
    }
}
