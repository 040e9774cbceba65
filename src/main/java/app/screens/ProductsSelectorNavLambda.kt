/*
 * Pops the products selector fragment's navigation back stack and returns popBackStack's Boolean
 * result as Any.
 */
package app.screens

import androidx.navigation.fragment.NavHostFragment
import com.altetor.qoqa.views.fragments.ProductsSelectorFragment

class ProductsSelectorNavLambda(private val fragment: ProductsSelectorFragment) : () -> Any {
    override fun invoke(): Any {
        return NavHostFragment.findNavController(fragment).popBackStack()
    }
}
