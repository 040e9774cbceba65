package app.screens

import android.os.Bundle
import androidx.navigation.NavArgs

/** The blog screen's arguments: it takes none. */
class BlogFragmentArgs : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BlogFragmentArgs = BlogFragmentArgs()
    }
}
