/*
 * Pops the fragment's navigation back stack, returning the Boolean that popBackStack gives.
 */
package app.screens

import com.altetor.qoqa.views.fragments.PickPostFragment
import kotlin.jvm.internal.Lambda

class PickPostNavigationAction(
    val fragment: PickPostFragment
) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        return androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack()
    }
}
