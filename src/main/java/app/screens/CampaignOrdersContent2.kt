package app.screens

import androidx.navigation.fragment.findNavController

import app.components.LoadingIndicator
import app.viewmodel2.CampaignViewModel
import com.altetor.qoqa.views.fragments.CampaignOrdersFragment
import kotlin.jvm.internal.Lambda

/**
 * Content lambda for CampaignOrdersFragment's compose view.
 * <p>
 * Renders the orders list when the campaign user is available and a loading indicator otherwise;
 * when the state reports a request error, NavController.o() is called.
 */
internal class CampaignOrdersContent2(
    private val fragment: CampaignOrdersFragment,
) : Lambda<kotlin.Unit>(2), Function2<d2.g_2, Int, kotlin.Unit> {

    override fun invoke(composer: d2.g_2, flags: Int) {
        // Returns early, after composer.v(), only when (flags and 11) == 2 and composer.r() is
        // true; otherwise the whole tree is emitted.
        if ((flags and 11) == 2 && composer.r()) {
            composer.v()
            return
        }

        d2.d0_2.a_5
        val modifier = ej.b_2.v(s1.p1_2.g(p2.h_2.a_2.D), 16, 0f, 2)
        composer.e(733328855)
        val measurePolicy = s1.j_2.c(p2.a_2.a_3.a, false, composer)
        composer.e(-1323940314)
        val density = composer.x(androidx.compose.ui.platform.e1_2.e_4) as e4.b_2
        val layoutDirection = composer.x(androidx.compose.ui.platform.e1_2.k_3) as e4.j_2
        val viewConfig = composer.x(androidx.compose.ui.platform.e1_2.o_3) as androidx.compose.ui.platform.a4_2

        val applier = composer.u()
        // The applier must be a d2.d_2; any other type ends in ah.o2_2.k() and a throw before any
        // node is emitted.
        if (applier !is d2.d_2) {
            ah.o2_2.k()
            throw null
        }
        composer.q()
        // Exactly one of s or z runs before t().
        if (composer.l()) {
            composer.s(k3.f_2.a_2.b_4)
        } else {
            composer.z()
        }
        composer.t()
        // measurePolicy, density and layoutDirection are written before any child content is
        // emitted.
        ah.q2_2.r0(composer, measurePolicy, k3.f_2.a_2.e_4)
        ah.q2_2.r0(composer, density, k3.f_2.a_2.d_4)
        ah.q2_2.r0(composer, layoutDirection, k3.f_2.a_2.f)

        val mergedModifier = y1.b1_2.s(modifier)
        k3.x_2.b(0, mergedModifier, b0.b_2.b(composer, viewConfig, k3.f_2.a_2.g, composer), composer, 2058660585, -2137368960)

        // Observe campaign state
        val state = (fragment.viewModelLazy.value as CampaignViewModel).campaignState
        val stateHolder = androidx.activity.o_2.B(state, composer)
        val currentState = stateHolder.value as CampaignViewModel.CampaignState?

        // Handle error
        if (currentState != null && currentState.requestError) {
            // This runs during composition, so nav.o() is called again on each recomposition while
            // requestError stays true.
            val nav = fragment.findNavController()
            nav.o()
        }

        // A null state yields a null campaignUser and so the loading branch.
        val campaignUser = (stateHolder.value as CampaignViewModel.CampaignState?)?.campaignUser

        if (campaignUser != null) {
            // The two branches open groups with different keys, so switching between list and
            // indicator replaces the group content.
            composer.e(-358261938)
            CampaignOrdersFragment.OrdersContent(fragment, campaignUser, composer, 0x48)
            composer.F()
        } else {
            composer.e(-358262026)
            LoadingIndicator.Render(null, composer, 0, 1) // Loading indicator
            composer.F()
        }

        // Closes the groups opened above; it must stay after both branches.
        b0.c_2.b(composer)
    }
}
