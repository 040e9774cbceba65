package app.screens

import com.altetor.qoqa.views.fragments.AddressFragment

/**
 * Runs the navigation controller action of the address fragment and returns its result.
 */
internal class AddressFragmentLambda(private val fragment: AddressFragment) : Function0<Any> {
    /**
     * The controller is looked up from the fragment on every call.
     */
    override fun invoke(): Any = androidx.compose.ui.platform.z3_2.n(fragment).o()
}
