package app.screens

import com.altetor.qoqa.views.fragments.AttributesSelectorFragment
import app.viewmodel2.AttributesSelectorViewModel.NavigationCommand

class AttributesSelectorEventHandler(@JvmField val fragment: AttributesSelectorFragment) :
    (NavigationCommand) -> Unit {

    override fun invoke(command: NavigationCommand) {
        when (command) {
            is NavigationCommand.NavigateToDirections -> {
                // This is null when there is no current destination. In that case both sides of
                // the check below are null and no navigation happens.
                val action = androidx.compose.ui.platform.z3_2.n(
                    fragment,
                ).g()?.m(command.directions.c())
                val currentDestination = androidx.compose.ui.platform.z3_2.n(
                    fragment,
                ).g()
                // Skip navigating when the action leads to the destination already shown
                if (currentDestination?.K != action?.a) {
                    a.f_2.i0(
                        androidx.compose.ui.platform.z3_2.n(fragment),
                        command.directions,
                    )
                }
            }

            is NavigationCommand.NavigateBack -> androidx.compose.ui.platform.z3_2.n(
                fragment,
            ).o()

            is NavigationCommand.NavigateBackTo -> androidx.compose.ui.platform.z3_2.n(
                fragment,
            ).p(command.destinationId, command.inclusive)
        }
    }
}
