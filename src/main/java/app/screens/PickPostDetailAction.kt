package app.screens

import androidx.compose.ui.platform.z3_2
import com.altetor.qoqa.views.fragments.PickPostDetailFragment

class PickPostDetailAction(val fragment: PickPostDetailFragment) : () -> Any {
    override fun invoke(): Any {
        // The result of o() is returned as this action's value.
        return z3_2.n(fragment).o()
    }
}
