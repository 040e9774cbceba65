package app.paymentmethod;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.compose.ui.platform.z3_2;

import app.battle.BattleViewModel;
import app.checkout.OfferMessageBottomSheetDialog;
import app.models.LanguageModel;
import app.screens.InformationBottomSheet;
import app.ui3.SosOrderSelectView;

import browser.UrlOpener;

import ch.altetor.api.json.SushiBattleCardChoice;

import com.altetor.qoqa.sushitrain.battle.BattleFragment;
import com.altetor.qoqa.views.activities.MaintenanceActivity;
import com.altetor.qoqa.views.fragments.NeedAuthenticationFragment;
import com.usercentrics.sdk.ui.secondLayer.component.header.UCSecondLayerHeader;

import kotlin.Unit;
import functions.Action;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import textfield.ClearTextHandler;

/**
 * Click listener shared by several views; the id selects which handler runs.
 */
public final class SwitchClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public SwitchClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View it) {
        // Each id expects its own target type. A mismatched pair throws ClassCastException at
        // click time.
        int id = this.id;
        Object target = this.target;
        switch (id) {
            case 0:
                {
                    PaymentMethodsAdapter adapter = (PaymentMethodsAdapter) target;
                    Action<Unit> footer = adapter.footerAction;
                    // There is no null check. This relies on the footer row, which is only counted
                    // while footerAction is set.
                    footer.invoke();
                    return;
                }
            case 1:
                {
                    com.google.android.exoplayer2.ui.d_2.f_2 holder = (com.google.android.exoplayer2.ui.d_2.f_2) target;
                    int position = holder.d();
                    com.google.android.exoplayer2.ui.d_2 controlView = holder.this$0;
                    View anchor = controlView.f0;
                    // Positions 0 and 1 each call e with their own field and the same anchor.
                    // Every other position dismisses N.
                    if (position == 0) {
                        // Throws NullPointerException before e runs if the anchor is missing.
                        Objects.requireNonNull(anchor);
                        controlView.e(controlView.J, anchor);
                    } else if (position == 1) {
                        Objects.requireNonNull(anchor);
                        controlView.e(controlView.L, anchor);
                    } else {
                        controlView.N.dismiss();
                    }
                    return;
                }
            case 2:
                {
                    ClearTextHandler handler = (ClearTextHandler) target;
                    EditText editText = handler.editText;
                    // If there is no edit text, the handler is not refreshed either. A null
                    // Editable is only skipped, and refresh still runs.
                    if (editText != null) {
                        Editable text = editText.getText();
                        if (text != null) {
                            text.clear();
                        }
                        handler.refresh();
                    }
                    return;
                }
            case 3:
                {
                    BattleFragment fragment = (BattleFragment) target;
                    BattleViewModel battleViewModel = fragment.battleViewModel;
                    // This listener always picks ROCK. Other choices need their own ids.
                    battleViewModel.selectCard(SushiBattleCardChoice.ROCK);
                    return;
                }
            case 4:
                {
                    MaintenanceActivity activity = (MaintenanceActivity) target;
                    // Only the language code "fr" opens the first page. Every other code,
                    // including an unknown one, opens the second.
                    if (Intrinsics.areEqual(((LanguageModel) activity.languageModel.getValue()).languageCode, "fr")) {
                        UrlOpener.open(activity, "https://www.facebook.com/example.fr/");
                    } else {
                        UrlOpener.open(activity, "https://www.facebook.com/example.de");
                    }
                    return;
                }
            case 5:
                {
                    InformationBottomSheet sheet = (InformationBottomSheet) target;
                    sheet.k0();
                    return;
                }
            case 6:
                {
                    OfferMessageBottomSheetDialog dialog = (OfferMessageBottomSheetDialog) target;
                    dialog.k0();
                    return;
                }
            case 7:
                {
                    NeedAuthenticationFragment fragment = (NeedAuthenticationFragment) target;
                    // Goes up from the fragment's current destination.
                    z3_2.n(fragment).navigateUp();
                    return;
                }
            case 8:
                {
                    SosOrderSelectView selectView = (SosOrderSelectView) target;
                    Action<Unit> onClick = selectView.onClick;
                    // The onClick callback is optional, so a click without one is ignored.
                    if (onClick != null) {
                        onClick.invoke();
                    }
                    return;
                }
            // Every id outside 0..8 lands here and casts target to the header.
            default:
                {
                    UCSecondLayerHeader header = (UCSecondLayerHeader) target;
                    // The flag is set before t() is called.
                    header.k0 = true;
                    header.t();
                    return;
                }
        }
    }
}
