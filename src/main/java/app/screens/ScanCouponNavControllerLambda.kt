/*
 * Zero-argument action that pops the fragment's navigation back stack and returns popBackStack's
 * boolean result typed as Any.
 */
package app.screens

import com.altetor.qoqa.views.fragments.ScanCouponFragment
import kotlin.jvm.internal.Lambda

class ScanCouponNavControllerLambda(
    val fragment: ScanCouponFragment
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack()
    }
}
