/*
 * Feeds NavigationCommand values straight into NavigationObserver.onChanged and then reads the
 * back stack. The observer wraps a real NavController whose graph holds destinations 1 to 3, all
 * built by a test navigator. No activity or fragment is needed, because TestNavigator supplies
 * plain NavDestination objects and nothing is drawn.
 */
package app.viewmodel2

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.Navigator
import app.viewmodel2.NavigationViewModel.NavigationCommand
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NavigationObserverTest {

    /**
     * Navigator.Name gives the navigator the name the provider registers it under.
     */
    @Navigator.Name("test")
    class TestNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    private lateinit var nav: NavController
    private lateinit var observer: NavigationViewModel.NavigationObserver

    @Before
    fun setUp() {
        nav = NavController(RuntimeEnvironment.getApplication())
        val navigator = TestNavigator()
        nav.navigatorProvider.addNavigator(navigator)
        // Graph id 100 keeps the graph apart from destination ids 1 to 3.
        val graph = NavGraph(NavGraphNavigator(nav.navigatorProvider)).apply { id = 100 }
        for (destination in 1..3) graph.addDestination(NavDestination(navigator).apply { id = destination })
        // Start destination 1 is the base of the back stack, so going back from 2 lands on 1.
        graph.setStartDestination(1)
        nav.setGraph(graph, null)
        observer = NavigationViewModel.NavigationObserver(nav)
    }

    @Test
    fun toIdTwiceStacksTheDestinationOnce() {
        observer.onChanged(NavigationCommand.NavigateToId(2))
        observer.onChanged(NavigationCommand.NavigateToId(2))

        assertEquals(2, nav.currentDestination?.id)
        // The entry below 2 is 1, so the second NavigateToId(2) added no duplicate entry.
        assertEquals(1, nav.previousBackStackEntry?.destination?.id)
    }

    @Test
    fun backToKeepsTheDestinationAndBackGoesUp() {
        observer.onChanged(NavigationCommand.NavigateToId(2))
        observer.onChanged(NavigationCommand.NavigateToId(3))

        // Pops 3 and leaves 2 on top.
        observer.onChanged(NavigationCommand.NavigateBackTo(2))
        assertEquals(2, nav.currentDestination?.id)

        observer.onChanged(NavigationCommand.NavigateBack)
        assertEquals(1, nav.currentDestination?.id)
    }
}
