/*
 * Dispatches a click by the id given at construction, casting target to the type each case
 * expects. Id 3 picks ROCK in a battle, and ids 4 and 9 open a social page chosen by the
 * maintenance activity's language. Ids 5 and 6 dismiss a bottom sheet, 7 navigates up from the
 * authentication fragment, and 8 runs the select view's load-more callback if one is set. Ids
 * without a case do nothing, and a target of the wrong type throws ClassCastException.
 */
package app.paymentmethod;

import android.view.View;
import androidx.navigation.fragment.NavHostFragment;
import app.battle.BattleViewModel;
import app.checkout.OfferMessageBottomSheetDialog;
import app.screens.InformationBottomSheet;
import app.support2.ViewUtils;
import app.ui3.SosOrderSelectView;
import ch.altetor.api.json.SushiBattleCardChoice;
import com.altetor.qoqa.sushitrain.battle.BattleFragment;
import com.altetor.qoqa.views.activities.MaintenanceActivity;
import com.altetor.qoqa.views.fragments.NeedAuthenticationFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener shared by several views; the id selects which handler runs.
 */
public final class SwitchClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so one instance always runs the same case.
     */
    public final int id;
    public final Object target;

    public SwitchClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View it) {
        int id = this.id;
        Object target = this.target;
        switch (id) {
            case 3:
                {
                    BattleFragment fragment = (BattleFragment) target;
                    BattleViewModel battleViewModel = fragment.battleViewModel;
                    // The fragment's battleViewModel field is read at click time, so the choice
                    // goes to whichever view model the fragment holds then.
                    battleViewModel.selectCard(SushiBattleCardChoice.ROCK);
                    return;
                }
            case 4:
                {
                    MaintenanceActivity activity = (MaintenanceActivity) target;
                    // Intrinsics.areEqual is null-safe, so a null language, like any value other
                    // than "fr", opens the second page.
                    if (Intrinsics.areEqual(activity.getLanguageModel().getLanguage(), "fr")) {
                        ViewUtils.openUrl(activity, "https://www.facebook.com/example.fr/");
                    } else {
                        ViewUtils.openUrl(activity, "https://www.facebook.com/example.de");
                    }
                    return;
                }
            case 9:
                {
                    MaintenanceActivity activity = (MaintenanceActivity) target;
                    // The instagram page, picked by language as the facebook one is (case 4).
                    if (Intrinsics.areEqual(activity.getLanguageModel().getLanguage(), "fr")) {
                        ViewUtils.openUrl(activity, "https://www.instagram.com/sampleshop.fr");
                    } else {
                        ViewUtils.openUrl(activity, "https://www.instagram.com/sampleshop_de");
                    }
                    return;
                }
            case 5:
                {
                    InformationBottomSheet sheet = (InformationBottomSheet) target;
                    sheet.dismiss();
                    return;
                }
            case 6:
                {
                    OfferMessageBottomSheetDialog dialog = (OfferMessageBottomSheetDialog) target;
                    dialog.dismiss();
                    return;
                }
            case 7:
                {
                    NeedAuthenticationFragment fragment = (NeedAuthenticationFragment) target;
                    // The nav controller is looked up from the fragment at click time, so the
                    // fragment must sit inside a navigation host then; findNavController throws
                    // IllegalStateException otherwise.
                    NavHostFragment.findNavController(fragment).navigateUp();
                    return;
                }
            case 8:
                {
                    SosOrderSelectView selectView = (SosOrderSelectView) target;
                    Function0<Unit> onClick = selectView.getOnClickLoadMore();
                    // The load-more callback is optional; when none is set, the click does
                    // nothing.
                    if (onClick != null) {
                        onClick.invoke();
                    }
                    return;
                }
        }
    }
}
