package app.viewmodel2

import androidx.annotation.IdRes
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import app.support2.SingleEventLiveData
import logging.Logger2

/**
 * Drives navigation by posting commands on command; a NavigationObserver attached to it runs them
 * against a NavController.
 */
public abstract class BaseViewModel : ViewModel() {
    /** Navigation commands sent through [command] */
    sealed class NavigationCommand {
        object NavigateBack : NavigationCommand()

        /**
         * The toString overrides give short labels, such as the one in the unimplemented-command
         * warning.
         */
        data class NavigateBackTo(@param:IdRes val destinationId: Int, val inclusive: Boolean = false) :
            NavigationCommand() {
            @Override
            override fun toString(): String {
                return "BackTo(destinationId=$destinationId, include=$inclusive)"
            }
        }

        data class NavigateToId(@param:IdRes val destinationId: Int) : NavigationCommand() {
            @Override
            override fun toString(): String {
                return "ToId(direction=$destinationId)"
            }
        }

        data class NavigateToDirections(val directions: NavDirections) : NavigationCommand() {
            @Override
            override fun toString(): String {
                return "To(directions=$directions)"
            }
        }
    }

    /** The [SingleEventLiveData] to observe the navigation */
    val command: SingleEventLiveData<NavigationCommand> = SingleEventLiveData<NavigationCommand>()

    /** Send a navigation command to the LiveData */
    fun navigateTo(directions: NavDirections) {
        // LiveData.setValue must be called on the main thread, so these methods must be too.
        this.command.value = NavigationCommand.NavigateToDirections(directions)
    }

    /** Send a navigation command to the LiveData */
    fun navigateBackTo(@IdRes destinationId: Int) {
        // inclusive stays false, so the destination itself remains on the back stack.
        this.command.value = NavigationCommand.NavigateBackTo(destinationId)
    }

    /** Send a navigation command to the LiveData */
    fun navigateBack() {
        command.value = NavigationCommand.NavigateBack
    }

    /** Observer that observe the navigation commands and pass them to the NavController */
    class NavigationObserver(private val navController: NavController) : Observer<NavigationCommand> {
        override fun onChanged(command: NavigationCommand) {
            when (command) {
                is NavigationCommand.NavigateBack -> {
                    navController.navigateUp()
                }

                is NavigationCommand.NavigateToDirections -> {
                    navController.navigate(command.directions)
                }

                is NavigationCommand.NavigateToId -> {
                    // Don't navigate when the current destination is already the requested one
                    if (navController.currentDestination?.id != command.destinationId) {
                        navController.navigate(command.destinationId, null)
                    }
                }

                is NavigationCommand.NavigateBackTo -> {
                    // popBackStack does nothing and returns false when the destination is not on
                    // the back stack.
                    navController.popBackStack(command.destinationId, command.inclusive)
                }

                else -> {
                    // Because of this else branch, a new command type compiles without its own
                    // case and only logs here.
                    Logger2.instance.logWarning("Unimplemented navigation command: $command")
                }
            }
        }
    }
}
