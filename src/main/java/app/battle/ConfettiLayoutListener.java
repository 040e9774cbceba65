package app.battle;

import android.view.View;

import com.altetor.qoqa.sushitrain.battle.BattleResultFragment;

/**
 * Runs the confetti builder again on every layout change, not just the first one.
 */
public final class ConfettiLayoutListener implements View.OnLayoutChangeListener {
    public final lt.a_2 buildConfetti;

    public ConfettiLayoutListener(ConfettiBuilder confettiBuilder) {
        this.buildConfetti = confettiBuilder;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The static field is read before each build.
        tt.k_2<Object>[] properties = BattleResultFragment.propertyReferences;
        lt.a_2 buildConfetti = this.buildConfetti;
        mt.k_2.h("$buildConfetti", buildConfetti);
        buildConfetti.invoke();
    }
}
