/*
 * Holds an Intent launcher that must be assigned before it is first read.
 */
package app.intent.result

import android.content.Intent
import androidx.activity.result.c_2

class IntentLauncherHolder {
    lateinit var launcher: c_2<Intent>
}
