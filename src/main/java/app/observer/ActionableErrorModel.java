package app.observer;

import app.ui5.FormattedStringResource;
import app.ui5.TextResolver;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Error whose dismissal runs dismissAction. The message and action are checked as non-null only
 * after the superclass has stored them.
 */
public final class ActionableErrorModel extends ErrorModel {
    public final Function0<Unit> dismissAction;

    public ActionableErrorModel(int i, TextResolver textResolver, Function0<Unit> action) {
        super(i, textResolver);
        Intrinsics.checkNotNullParameter(textResolver, "message");
        Intrinsics.checkNotNullParameter(action, "dismissAction");
        this.dismissAction = action;
    }

    /**
     * i2 is a string resource, wrapped as the message.
     */
    public ActionableErrorModel(int i, int i2, Function0<Unit> action) {
        this(i, new FormattedStringResource(i2), action);
    }
}
