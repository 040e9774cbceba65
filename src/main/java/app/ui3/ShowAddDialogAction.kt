/*
 * Callable that sets the activity's registerVisible state to true.
 */
package app.ui3

import com.altetor.qoqa.views.activities.MainActivity

class ShowAddDialogAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.registerVisible.value = true
    }
}
