package app.screens

import androidx.compose.ui.platform.z3_2
import app.viewmodel2.NavigationViewModel.NavigationCommand
import com.altetor.qoqa.views.fragments.ProductsSelectorFragment
import kotlin.jvm.internal.Lambda
import navigation.NavigationUtils

class ProductsSelectorEventLambda(
    public val fragment: ProductsSelectorFragment,
) : Lambda<Unit>(1), Function1<NavigationCommand, Unit> {
    public override fun invoke(p1: NavigationCommand) {
        // Command types other than these three are ignored.
        if (p1 is NavigationCommand.NavigateToDirections) {
            // Null when there is no current destination or it has no action with this id.
            val action = z3_2.n(this@ProductsSelectorEventLambda.fragment).g()?.m(p1.directions.c())
            val currentDestination = z3_2.n(this@ProductsSelectorEventLambda.fragment).g()
            // only navigate when not already at the action's destination
            if (currentDestination?.K != action?.a) {
                NavigationUtils.navigateTo(z3_2.n(this@ProductsSelectorEventLambda.fragment), p1.directions)
            }
        } else if (p1 is NavigationCommand.NavigateBack) {
            z3_2.n(this@ProductsSelectorEventLambda.fragment).o()
        } else if (p1 is NavigationCommand.NavigateBackTo) {
            z3_2.n(this@ProductsSelectorEventLambda.fragment).p(p1.destinationId, p1.inclusive)
        }
    }
}
