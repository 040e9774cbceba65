package app.screens

import androidx.compose.ui.platform.z3_2
import com.altetor.qoqa.views.fragments.ProductsSelectorFragment

class ProductsSelectorNavLambda(private val fragment: ProductsSelectorFragment) : () -> Any {
    override fun invoke(): Any {
        // This is the same call that the NavigateBack branch in AccountNavigationHandler makes.
        return z3_2.n(fragment).o()
    }
}
