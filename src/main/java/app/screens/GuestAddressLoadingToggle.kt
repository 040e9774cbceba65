/*
 * Shows or hides the guest address screen's loading dialog as the loading flag changes.
 */
package app.screens

import app.support2.ViewUtils
import com.altetor.qoqa.views.fragments.GuestAddressFragment

class GuestAddressLoadingToggle(
    private val fragment: GuestAddressFragment,
) : Function1<Boolean, Unit> {
    override fun invoke(isLoading: Boolean) {
        if (isLoading) {
            // A true flag creates a dialog only when none is showing; if one is already showing,
            // true dismisses it instead.
            if (fragment.dialog == null || fragment.dialog?.isShowing == false) {
                fragment.dialog = ViewUtils.createDialog(fragment.context, ReturnUnitAction)
            } else {
                ViewUtils.dismissDialog(fragment.dialog)
            }
        } else {
            ViewUtils.dismissDialog(fragment.dialog)
        }
    }
}
