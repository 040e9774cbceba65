package app.screens

import androidx.navigation.fragment.NavHostFragment
import com.altetor.qoqa.views.fragments.OffersHistoryFragment

class OffersHistoryBackAction(private val fragment: OffersHistoryFragment) : () -> Any? {
    override fun invoke(): Any? {
        // Hands back the result of o() unchanged, which is why the return type is Any?.
        return NavHostFragment.findNavController(fragment).popBackStack()
    }
}
