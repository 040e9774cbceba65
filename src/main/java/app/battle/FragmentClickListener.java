package app.battle;

import android.content.Context;
import android.view.View;

import androidx.compose.ui.platform.z3_2;
import androidx.fragment.app.Fragment;

import app.checkout.PurchaseOptionBottomSheet;

import app.viewmodel2.PhoneValidationViewModel;

import com.altetor.qoqa.sushitrain.battle.BattleResultFragment;
import com.altetor.qoqa.views.fragments.CommentsFragment;
import com.altetor.qoqa.views.fragments.NeedAuthenticationFragment;

/**
 * One click listener class for several fragments. kind must match the fragment's type, or the cast
 * in its case throws ClassCastException.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment fragment;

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
                tt.k_2<Object>[] properties = BattleResultFragment.propertyReferences;
                mt.k_2.h("this$0", battleResultFragment);
                // This call runs before the view model check, so it has already happened if the
                // check below throws.
                z3_2.n(battleResultFragment).o();
                BattleViewModel battleViewModel = battleResultFragment.battleViewModel;
                if (battleViewModel == null) {
                    mt.k_2.p("battleViewModel");
                    // throw null raises a NullPointerException, so a click with no view model ends
                    // in an exception and abandonBattle is never called.
                    throw null;
                }
                battleViewModel.abandonBattle();
                return;
            case 1:
                PurchaseOptionBottomSheet purchaseOptionBottomSheet = (PurchaseOptionBottomSheet) fragment;
                int sheetType = PurchaseOptionBottomSheet.DEFAULT_TYPE;
                mt.k_2.h("this$0", purchaseOptionBottomSheet);
                purchaseOptionBottomSheet.k0();
                return;
            case 2:
                CommentsFragment commentsFragment = (CommentsFragment) fragment;
                tt.k_2<Object>[] commentProperties = CommentsFragment.bindingProperties;
                mt.k_2.h("this$0", commentsFragment);
                commentsFragment.getViewModel().reload();
                return;
            // Covers kind 3 and every other value outside 0 to 2. The fragment must then be a
            // NeedAuthenticationFragment.
            default:
                NeedAuthenticationFragment needAuthenticationFragment = (NeedAuthenticationFragment) fragment;
                mt.k_2.h("this$0", needAuthenticationFragment);
                tt.k_2<Object>[] authProperties = NeedAuthenticationFragment.bindingProperties;
                PhoneValidationViewModel phoneValidationViewModel = needAuthenticationFragment.getViewModel();
                // The SMS is sent using the clicked view's context, not the fragment's.
                Context context = view.getContext();
                mt.k_2.g("view.context", context);
                phoneValidationViewModel.sendSms(context);
                return;
        }
    }
}
