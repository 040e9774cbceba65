/*
 * Keeps a bottom navigation bar's checked item in step with a NavController. The view is held
 * weakly. While it lives, each destination change checks the items it matches. Once it is gone,
 * the listener unregisters itself.
 */
package app.support2

import android.os.Bundle
import androidx.core.view.forEach
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.lang.ref.WeakReference

class BottomNavigationListener(
    private val navViewRef: WeakReference<BottomNavigationView>,
    private val controller: NavController
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        return navViewRef.get()?.run {
            menu.forEach {
                var node: NavDestination? = destination
                val itemId = it.itemId
                // Walks up through the parent graphs, so a destination nested inside a tab's graph
                // still checks that tab.
                while (node != null) {
                    if (node.id == itemId) {
                        it.isChecked = true
                        break
                    }
                    node = node.parent
                }
            }
        } ?: this.controller.removeOnDestinationChangedListener(this)
    }
}
