package app.screens

import androidx.navigation.fragment.NavHostFragment
import com.altetor.qoqa.views.fragments.PickPostProfileFragment

/** The profile screen's toolbar back action: back to the point's detail. */
class PickPostProfileAction(val fragment: PickPostProfileFragment) : () -> Any {
    override fun invoke(): Any = NavHostFragment.findNavController(fragment).popBackStack()
}
