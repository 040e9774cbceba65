/*
 * Dispatches a view click to one of eleven targets, chosen by the index passed at construction.
 * For each index, the stored target is cast to the type that index expects, so a mismatched index
 * and target fail with ClassCastException on the first click rather than when the handler is
 * built. Indexes 0 to 9 each have their own case. Any other value falls to the default branch,
 * which treats the target as a UCSecondLayerHeader.
 */
package app.klarna;

import android.view.View;

import androidx.compose.ui.platform.z3_2;

import app.api2.ApiUtilsKt;
import app.battle.BattleViewModel;
import app.models.LanguageModel;
import app.listeners.MediaHeaderAdapter;
import app.screens.InformationBottomSheet;
import sushi.SushiAdapter;

import ch.altetor.api.json.SushiBattleCardChoice;

import com.altetor.qoqa.sushitrain.battle.BattleFragment;
import com.altetor.qoqa.views.activities.MaintenanceActivity;
import com.altetor.qoqa.views.fragments.CommentsFragment;
import com.altetor.qoqa.views.fragments.ModalFragment;
import com.altetor.qoqa.views.view.SocialBarView;
import com.usercentrics.sdk.ui.components.UCButton;
import com.usercentrics.sdk.ui.secondLayer.component.header.UCSecondLayerHeader;

import lt.a_2;

import mt.k_2;

import ys.u_2;

/**
 * Shared click listener; {@code switchIndex} selects which target the click is dispatched to.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int switchIndex;
    public final Object target;

    @Override
    public final void onClick(View qrHeroBackPaint) {
        switch (this.switchIndex) {
            // Index 0 feeds FALSE to the payment view model's buttonEnabled and then null to
            // successEvent, in that order.
            case 0:
                KlarnaPaymentFragment paymentFragment = (KlarnaPaymentFragment) this.target;
                int i2 = KlarnaPaymentFragment.DEFAULT_CODE;
                k_2.h("this$0", paymentFragment);
                PaymentViewModel wideCapacityBytes = paymentFragment.getKlarnaViewModel();
                wideCapacityBytes.buttonEnabled.j(Boolean.FALSE);
                wideCapacityBytes.successEvent.l(null);
                return;
            case 1:
                MediaHeaderAdapter headerAdapter = (MediaHeaderAdapter) this.target;
                int i3 = MediaHeaderAdapter.MediaHeaderViewHolder.viewType;
                k_2.h("this$0", headerAdapter);
                a_2<u_2> expected8 = headerAdapter.onItemClick;
                // A missing onItemClick is not skipped: the name goes to k_2.p and the method then
                // throws. Indexes 2 and 8 behave differently and silently ignore a missing
                // callback.
                if (expected8 == null) {
                    k_2.p("clickListener");
                    throw null;
                }
                expected8.invoke();
                return;
            case 2:
                SushiAdapter sushiAdapter = (SushiAdapter) this.target;
                int i4 = SushiAdapter.Types.VIEW_TYPE_HEADER;
                k_2.h("this$0", sushiAdapter);
                a_2<u_2> actionSet3 = sushiAdapter.onOfferClick;
                // The offer callback is optional; when it is null the click does nothing.
                if (actionSet3 != null) {
                    actionSet3.invoke();
                    return;
                }
                return;
            case 3:
                BattleFragment formatter6 = (BattleFragment) this.target;
                tt.k_2<Object>[] signal5 = BattleFragment.propertyDelegates;
                k_2.h("this$0", formatter6);
                BattleViewModel byteSize = formatter6.battleViewModel;
                if (byteSize != null) {
                    // Index 3 always picks PAPER. battleViewModel must already be set, otherwise
                    // the click throws after k_2.p.
                    byteSize.selectCard(SushiBattleCardChoice.PAPER);
                    return;
                } else {
                    k_2.p("battleViewModel");
                    throw null;
                }
            case 4:
                MaintenanceActivity source2 = (MaintenanceActivity) this.target;
                int i5 = MaintenanceActivity.DEFAULT_FLAGS;
                k_2.h("this$0", source2);
                // Index 4 compares the current language with "fr" through k_2.c. A match opens the
                // French profile link, and every other result opens the other link.
                if (k_2.c(((LanguageModel) source2.serviceLazy.getValue()).currentLanguage, "fr")) {
                    ApiUtilsKt.openUrl(source2, "https://www.instagram.com/sampleshop.fr");
                    return;
                } else {
                    ApiUtilsKt.openUrl(source2, "https://www.instagram.com/sampleshop_de");
                    return;
                }
            case 5:
                com.google.android.material.bottomsheet.c_2 bottomSheet = (InformationBottomSheet) this.target;
                int i6 = InformationBottomSheet.defaultFlags;
                k_2.h("this$0", bottomSheet);
                bottomSheet.k0();
                return;
            case 6:
                CommentsFragment commentsFragment = (CommentsFragment) this.target;
                tt.k_2<Object>[] qoqaViews2 = CommentsFragment.propertyDelegates;
                k_2.h("this$0", commentsFragment);
                // Indexes 6 and 7 perform the same steps on different fragment types: they pass
                // the fragment to z3_2.n and call o on the result.
                z3_2.n(commentsFragment).o();
                return;
            case 7:
                ModalFragment modalFragment = (ModalFragment) this.target;
                int i7 = ModalFragment.DEFAULT_VALUE;
                k_2.h("this$0", modalFragment);
                z3_2.n(modalFragment).o();
                return;
            case 8:
                SocialBarView socialBarView = (SocialBarView) this.target;
                tt.k_2<Object>[] qoqaTheme3 = SocialBarView.PROPERTIES;
                k_2.h("this$0", socialBarView);
                a_2<u_2> qoqaDT4 = socialBarView.onClickLikes;
                // The likes callback is optional, as in index 2; when it is null the click is
                // dropped.
                if (qoqaDT4 != null) {
                    qoqaDT4.invoke();
                    return;
                }
                return;
            case 9:
                // For index 9 the target is the callback itself rather than an owner that holds
                // one, so it is invoked directly.
                a_2 actionSet4 = (a_2) this.target;
                int i8 = UCButton.V;
                k_2.h("$onClick", actionSet4);
                actionSet4.invoke();
                return;
            default:
                // Every index outside 0 to 9, negative values included, lands here. The target
                // must therefore be a UCSecondLayerHeader whose j0 is set, or the click throws.
                UCSecondLayerHeader source3 = (UCSecondLayerHeader) this.target;
                int i9 = UCSecondLayerHeader.o0;
                k_2.h("this$0", source3);
                rp.c_2 headerViewModel = source3.j0;
                if (headerViewModel != null) {
                    headerViewModel.f();
                    return;
                } else {
                    k_2.p("viewModel");
                    throw null;
                }
        }
    }

    /**
     * The caller must pass a matching index and target; nothing checks the pair until onClick
     * casts the target.
     */
    public ClickHandler(int i, Object obj) {
        this.switchIndex = i;
        this.target = obj;
    }
}
