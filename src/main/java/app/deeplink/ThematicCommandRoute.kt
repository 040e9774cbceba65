/*
 * Route command that takes the match's first captured group as a thematic id, selects tab 1
 * (passing true) and opens the thematic screen. The bundle it builds holds the id under
 * "thematicId" and a null "thematic" entry.
 */
package app.deeplink

import android.os.Bundle
import android.os.Parcelable
import app.navigation.navigateTo
import app.router.RouteMatch
import app.screens.ThematicFragmentArgs
import ch.alpsoft.qoqa.ui.R
import com.altetor.qaraq.views.ThematicState
import java.io.Serializable
import kotlin.jvm.internal.Lambda

internal class ThematicCommandRoute(private val navigator: DeepLinkHost) : Lambda<Unit>(1), (RouteMatch) -> Unit {

    override fun invoke(match: RouteMatch) {
        // If there is no first group, there is no tab change and no navigation.
        match.getGroup(0)?.let { thematicId ->
            navigator.activity.selectTab(1, true)
            // The args object only wraps the id, which is read back from it for the bundle.
            val args = ThematicFragmentArgs(thematicId)
            val bundle = Bundle()
            bundle.putString("thematicId", args.thematicId)
            // No thematic state is passed along, only its key
            if (Parcelable::class.java.isAssignableFrom(ThematicState::class.java)) {
                bundle.putParcelable("thematic", null)
            } else if (Serializable::class.java.isAssignableFrom(ThematicState::class.java)) {
                bundle.putSerializable("thematic", null)
            }
            navigator.activity.navController.navigateTo(R.id.thematicFragment, bundle)
        }
    }
}
