/*
 * Composable lambda that lays out a box and fills it from the campaign state: a ProgressBox while
 * campaignUser is null, otherwise the fragment's renderCampaign with that user. Reading
 * userState.value during composition makes Compose recompose this lambda when the state changes.
 * The layout node is created on first insertion and reused on later passes.
 */
package app.screens

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.altetor.qoqa.views.fragments.CampaignFragment
import app.viewmodel2.CampaignViewModel
import app.widgets.ProgressBox

class CampaignUserComposable(
        @JvmField val userState: State<CampaignViewModel.CampaignState?>,
        @JvmField val fragment: CampaignFragment,
) : (Composer, Int) -> Unit {

    override fun invoke(c: Composer, changed: Int) {
        // Skips only when changed masked with 0b1011 equals 0b0010 and the composer is skipping;
        // any other combination rebuilds the box.
        if ((changed and 0b1011) != 0b0010 || !c.skipping) {
            // Inlined box layout: creates or reuses the layout node, then emits its content
            val modifier = s1.p1_2.g(p2.h_2.a_2.D)
            c.startReplaceableGroup(733328855)
            val measurePolicy = s1.j_2.c(p2.a_2.a_3.a, false, c)
            c.startReplaceableGroup(-1323940314)
            val density = c.consume(androidx.compose.ui.platform.e1_2.e_4)
            val layoutDirection = c.consume(androidx.compose.ui.platform.e1_2.k_3)
            val viewConfiguration = c.consume(androidx.compose.ui.platform.e1_2.o_3)
            val factory = k3.f_2.a_2.b_4
            val materializer = y1.b1_2.s(modifier)
            if (c.applier !is Applier<*>) {
                ah.o2_2.k()
            }
            c.startReusableNode()
            // While inserting, a new node is built from the factory; on recomposition the existing
            // node is reused instead.
            if (c.inserting) {
                c.createNode(factory)
            } else {
                c.useNode()
            }
            c.disableReusing()
            ah.q2_2.r0(c, measurePolicy, k3.f_2.a_2.e_4)
            ah.q2_2.r0(c, density, k3.f_2.a_2.d_4)
            ah.q2_2.r0(c, layoutDirection, k3.f_2.a_2.f)
            k3.x_2.b(0, materializer, b0.b_2.b(c, viewConfiguration, k3.f_2.a_2.g, c), c, 2058660585, -2137368960)
            if (userState.value?.campaignUser == null) {
                // Each branch has its own group key, so switching between loading and loaded
                // replaces the group's content rather than mismatching slots.
                c.startReplaceableGroup(-2010977893)
                ProgressBox(null, c, 0, 1)
                c.endReplaceableGroup()
            } else {
                c.startReplaceableGroup(-2010977805)
                val user = userState.value?.campaignUser
                // userState.value is read a second time here; if it has become null since the
                // check above, this branch renders nothing.
                if (user != null) {
                    fragment.renderCampaign(user, c, 72)
                }
                c.endReplaceableGroup()
            }
            b0.c_2.b(c)
        } else {
            c.skipToGroupEnd()
        }
    }
}
