/*
 * Pops the fragment's navigation back stack and returns popBackStack's Boolean result typed as
 * Any.
 */
package app.screens

import androidx.navigation.fragment.NavHostFragment
import com.altetor.qoqa.views.fragments.PickPostDetailFragment

class PickPostDetailAction(val fragment: PickPostDetailFragment) : () -> Any {
    override fun invoke(): Any {
        return NavHostFragment.findNavController(fragment).popBackStack()
    }
}
