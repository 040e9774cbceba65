package app.observer;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Uses the generic title and an int message resource. Neither action is null-checked.
 */
public final class ErrorWithActionsModel extends ErrorModel {
    public final Function0<Unit> primaryAction;
    public final Function0<Unit> secondaryAction;

    public ErrorWithActionsModel(int i, Function0<Unit> action, Function0<Unit> action2) {
        super(i);
        this.primaryAction = action;
        this.secondaryAction = action2;
    }
}
