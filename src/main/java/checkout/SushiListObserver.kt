/*
 * Reacts to a sushi list arriving. On a non-null value it dismisses the waiting dialog, passes
 * itself to k on the fragment's view model, and looks up the sushi whose id matches sushiId. If
 * that sushi is found, its selection is shown, and the result is wired to AddSushiToCartLambda
 * with that same sushi.
 */
package checkout

import android.app.Dialog
import android.content.Context
import androidx.lifecycle.Observer
import app.deeplink.AnalyticsTracker
import app.support2.ViewUtils
import app.sushi.SushiTrain
import app.sushi.SushiTrainFragment
import ch.altetor.api.json.Sushi
import checkout2.CheckoutViewModel
import com.altetor.qoqa.sushitrain.SushiFragment

class SushiListObserver(
    private val dialog: Dialog,
    private val sushiLiveData: SushiTrainFragment,
    private val context: Context,
    private val listener: AnalyticsTracker,
    private val sushiId: String,
    private val viewModel: CheckoutViewModel,
    private val cartEntry: CheckoutViewModel.CheckoutState,
    private val locale: String
) : Observer<SushiTrain?> {

    override fun onChanged(sushiResp: SushiTrain?) {
        // Null emissions are ignored, so the dialog stays open and nothing else happens until a
        // list arrives.
        sushiResp?.let {
            ViewUtils.dismissDialog(dialog)
            // This runs before the lookup, so it happens whether or not the sushi is found.
            sushiLiveData.getViewModel().k(this)
            //get current sushi
            val currentSushi = sushiResp.find { it.id == sushiId }
            // When no sushi has the id, the dialog is already closed and no selection is shown.
            if (currentSushi != null) {
                //show the sushi selection
                SushiFragment.showSelection(
                    context = context,
                    sushi = currentSushi,
                    listener = listener,
                    func = AddSushiToCartLambda(viewModel, cartEntry, locale, currentSushi)
                )
            }
        }
    }
}
