/*
 * Callable that sets the activity's passwordRecoveryVisible state to true.
 */
package app.ui3

import com.altetor.qoqa.views.activities.MainActivity

class ShowEarsDialogAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.passwordRecoveryVisible.value = true
    }
}
