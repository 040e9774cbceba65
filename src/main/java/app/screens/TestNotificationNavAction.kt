package app.screens

import androidx.compose.ui.platform.z3_2
import com.altetor.qoqa.views.fragments.TestNotificationFragment

class TestNotificationNavAction(private val fragment: TestNotificationFragment) : () -> Any? {
    /**
     * The result is returned as is, which satisfies the () -> Any? signature.
     */
    override fun invoke(): Any? =
        z3_2.n(fragment).o()
}
