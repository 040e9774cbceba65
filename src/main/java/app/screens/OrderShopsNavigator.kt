/*
 * Pops the fragment's navigation back stack and returns popBackStack's Boolean result as Any?.
 */
package app.screens

import com.altetor.qoqa.views.fragments.OrderShopsFragment

class OrderShopsNavigator(val fragment: OrderShopsFragment) : Function0<Any?> {
    override fun invoke(): Any? = androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack()
}
