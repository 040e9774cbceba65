/*
 * Callback that calls RequestMapper.navigateAction with the OtherFragment's NavController, the
 * action_otherFragment_to_supportFragment id and null arguments; findNavController throws
 * IllegalStateException if the fragment has no NavController.
 */
package app.screens

import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.OtherFragment
import app.payment.RequestMapper

class OtherSupportNavAction(
        @JvmField val fragment: OtherFragment,
) : () -> Unit {

    override fun invoke() {
        RequestMapper.navigateAction(androidx.navigation.fragment.NavHostFragment.findNavController(fragment), R.id.action_otherFragment_to_supportFragment, null)
    }
}
