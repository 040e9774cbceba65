/*
 * Click callback that starts a test notification step's intent, if the step has one.
 */
package app.screens

import android.content.Context
import android.content.Intent
import app.viewmodel2.TestNotificationViewModel.TestNotificationStep
import com.altetor.qoqa.views.fragments.TestNotificationFragment
import kotlin.jvm.internal.Lambda

class StartTestNotificationIntent(
    private val action: TestNotificationStep,
    private val fragment: TestNotificationFragment
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val intent: Intent? = action.intent
        // Nothing happens when the step has no intent or the fragment has no context.
        if (intent != null) {
            val context: Context? = fragment.context
            if (context != null) {
                // The intent is started from the fragment's current context.
                context.startActivity(intent)
            }
        }
    }
}
