/*
 * Given a string, navigates to offer detail with that string, null and true as direction
 * arguments, through RequestMapper.navigate.
 */
package app.screens

import androidx.navigation.fragment.NavHostFragment
import app.payment.RequestMapper
import com.altetor.qoqa.views.fragments.OtherFragment

class OtherFragmentOpenLambda(private val fragment: OtherFragment) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        val direction = OtherToOfferDetailAction(p1, null, true)
        RequestMapper.navigate(NavHostFragment.findNavController(fragment), direction)
    }
}
