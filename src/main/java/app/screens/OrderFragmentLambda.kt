/*
 * A no-argument callback that pops the order fragment's back stack via NavHostFragment and returns
 * the Boolean result.
 */
package app.screens

import androidx.navigation.fragment.NavHostFragment
import com.altetor.qoqa.views.fragments.OrderFragment

class OrderFragmentLambda(private val fragment: OrderFragment) : () -> Any? {
    override fun invoke(): Any? {
        return NavHostFragment.findNavController(fragment).popBackStack()
    }
}
