package app.screens

import app.payment.RequestMapper
import androidx.navigation.fragment.findNavController
import app.viewmodel2.NavigationViewModel
import com.altetor.qoqa.views.fragments.GuestRegisterFragment
import g6.e_2

/**
 * Only NavigateToDirections and NavigateBack act. Null and any other command are ignored.
 */
public class GuestRegisterEventHandler(private val fragment: GuestRegisterFragment) : Function1<NavigationViewModel.NavigationCommand?, Unit> {
    @Override
    public override fun invoke(navCommand: NavigationViewModel.NavigationCommand?): Unit {
        if (navCommand is NavigationViewModel.NavigationCommand.NavigateToDirections) {
            val navController = fragment.findNavController()
            val navController_ = navController.g()
            var dstFromGraph: e_2?
            if (navController_ != null) {
                dstFromGraph = navController_.m((navCommand as NavigationViewModel.NavigationCommand.NavigateToDirections).directions.c())
            }
            else {
                // With no current destination this stays null.
                dstFromGraph = null
            }
            val navController2 = fragment.findNavController()
            val nav = navController2.g()
            val currentId = nav?.K
            // Navigation runs only when the current id differs from dstFromGraph?.a. With no
            // current destination both sides are null, so nothing happens.
            if (currentId != dstFromGraph?.a) {
                RequestMapper.navigateToDirections(fragment.findNavController(), (navCommand as NavigationViewModel.NavigationCommand.NavigateToDirections).directions)
            }
        }
        else if (navCommand is NavigationViewModel.NavigationCommand.NavigateBack) {
            fragment.findNavController().popBackStack()
        }
    }
}
