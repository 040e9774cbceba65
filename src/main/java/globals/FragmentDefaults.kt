package globals

import androidx.fragment.app.FragmentFactory

/** The fragment factory the app sets up at start (QoqaApp.onCreate). */
object FragmentDefaults {
    var instance: FragmentFactory? = null
}
