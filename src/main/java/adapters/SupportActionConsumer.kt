package adapters

import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.altetor.qoqa.views.fragments.SupportChooseOrderFragment
import io.reactivex.functions.Consumer

/**
 * Goes where the answer chosen in the support order chat leads (SupportOrderViewModel.actions). [kind]
 * is the caller's consumer number (the order choice passes 1).
 */
class SupportActionConsumer(val kind: Int, val fragment: SupportChooseOrderFragment) : Consumer<NavDirections> {
    override fun accept(directions: NavDirections) {
        fragment.findNavController().navigate(directions)
    }
}
