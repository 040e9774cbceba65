/*
 * Pops the back stack of the test notification screen's navigation controller and returns
 * popBackStack's Boolean result as Any?.
 */
package app.screens

import androidx.navigation.fragment.NavHostFragment
import com.altetor.qoqa.views.fragments.TestNotificationFragment

class TestNotificationNavAction(private val fragment: TestNotificationFragment) : () -> Any? {
    override fun invoke(): Any? =
        NavHostFragment.findNavController(fragment).popBackStack()
}
