/*
 * Runs the stored no-argument function on every layout change of the watched view and ignores all
 * the bound coordinates; Intrinsics.checkNotNullParameter throws first if the function is null.
 */
package app.battle;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ConfettiLayoutListener implements View.OnLayoutChangeListener {
    public final Function0 buildConfetti;

    public ConfettiLayoutListener(Function0 confettiBuilder) {
        this.buildConfetti = confettiBuilder;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Function0 buildConfetti = this.buildConfetti;
        Intrinsics.checkNotNullParameter(buildConfetti, "$buildConfetti");
        buildConfetti.invoke();
    }
}
