/*
 * Passes the caller's Intent through unchanged and pairs the returned result code with the result
 * data, which may be null.
 */
package app.intent.result

import contract.ResultContract
import android.content.Intent
import android.util.Pair
import androidx.activity.ComponentActivity

class IntentResultContract : ResultContract<Intent, Pair<Int, Intent>>() {
    override fun createIntent(context: ComponentActivity, input: Intent): Intent {
        return input
    }

    override fun parseResult(intent: Intent?, resultCode: Int): Pair<Int, Intent> {
        // Pair.create accepts a null Intent, so the second value can be null despite its declared
        // type.
        return Pair.create(resultCode, intent)
    }
}
