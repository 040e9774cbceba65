/*
 * One click listener is shared by four fragments. kind picks which branch runs, and the fragment
 * field must be the type that branch casts to, or the cast throws ClassCastException.
 */
package app.battle;

import android.content.Context;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;
import androidx.fragment.app.Fragment;

import app.checkout.PurchaseOptionBottomSheet;

import app.viewmodel2.PhoneValidationViewModel;

import com.altetor.qoqa.sushitrain.battle.BattleResultFragment;
import com.altetor.qoqa.views.fragments.CommentsFragment;
import com.altetor.qoqa.views.fragments.NeedAuthenticationFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment fragment;

    /**
     * Kinds 0, 1 and 2 each have their own branch; any other value falls to the default, which
     * treats the fragment as a NeedAuthenticationFragment.
     */
    public FragmentClickListener(int i, Fragment fragment) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final int i = this.kind;
        final Fragment fragment = this.fragment;
        switch (i) {
            case 0:
                BattleResultFragment battleResultFragment = (BattleResultFragment) fragment;
                Intrinsics.checkNotNullParameter(battleResultFragment, "this$0");
                // The back stack is popped before the battle is abandoned, so navigation still
                // leaves the result screen even if the view model check below throws.
                NavHostFragment.findNavController(battleResultFragment).popBackStack();
                BattleViewModel battleViewModel = battleResultFragment.battleViewModel;
                // An unset battleViewModel makes Intrinsics throw an uninitialized-property
                // exception, so the following throw null is never reached.
                if (battleViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("battleViewModel");
                    throw null;
                }
                battleViewModel.abandonBattle();
                return;
            case 1:
                PurchaseOptionBottomSheet purchaseOptionBottomSheet = (PurchaseOptionBottomSheet) fragment;
                Intrinsics.checkNotNullParameter(purchaseOptionBottomSheet, "this$0");
                purchaseOptionBottomSheet.dismiss();
                return;
            case 2:
                CommentsFragment commentsFragment = (CommentsFragment) fragment;
                Intrinsics.checkNotNullParameter(commentsFragment, "this$0");
                commentsFragment.getViewModel().refresh();
                return;
            default:
                NeedAuthenticationFragment needAuthenticationFragment = (NeedAuthenticationFragment) fragment;
                Intrinsics.checkNotNullParameter(needAuthenticationFragment, "this$0");
                PhoneValidationViewModel phoneValidationViewModel = needAuthenticationFragment.getViewModel();
                // The SMS request uses the clicked view's context, which must be non-null or the
                // expression check throws.
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "view.context");
                phoneValidationViewModel.sendSms(context);
                return;
        }
    }
}
