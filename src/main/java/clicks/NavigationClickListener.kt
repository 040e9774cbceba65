package clicks

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * Click listener of a screen's toolbar navigation icon: goes back one screen. [kind] is the caller's
 * listener number (the support home passes 6).
 */
class NavigationClickListener(val kind: Int, val fragment: Fragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.findNavController().popBackStack()
    }
}
