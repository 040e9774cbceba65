package app.screens

import com.altetor.qoqa.views.fragments.AttributesSelectorFragment
import d2.g_2
import app.ui.components.QaraqToolbarState
import app.ui.components.StateCard
import app.viewmodel2.CartViewModel

class AttributesSelectorContent2(val fragment: AttributesSelectorFragment) :
    Function2<g_2, Int, Unit> {
    override fun invoke(p1: g_2, p2: Int) {
        // Nothing changed and the composer may skip: jump to the end of the group
        if ((p2 and 0xB) == 2 && p1.r()) {
            p1.v();
            return
        }
            val collectAsState = androidx.activity.o_2.B(fragment.getCartViewModel().stateMerger, p1)
        val collectAsState2 = androidx.activity.o_2.B(fragment.getAttributesViewModel().cartState, p1)
            val navArgs2 = fragment.getNavArgs()
            // Space matching the navigation argument, else the first one offered
            val offerSpace = (collectAsState.value as CartViewModel.CartState?)?.offerSpaces?.firstOrNull{it.id == navArgs2.offerSpaceId}
                ?: (collectAsState.value as CartViewModel.CartState?)?.offerSpaces?.let { zs.v_2.f0(it) }
        // canProceed is built from the attribute cart state collected above and handed to the
        // toolbar.
        val canProceed = AttributesSelectorCanProceed(fragment, collectAsState2);
        // The title falls back to the offer space's title only when the navigation argument is
        // null; both may be null.
        var title = navArgs2.title;
        if (title == null) {
            title = if (offerSpace != null) {
                offerSpace.title
            } else {
                null
            }
        }
        // The subtitle follows the same fallback rule as the title.
        val subtitle = navArgs2.subtitle ?: offerSpace?.subtitle;

            // The content lambda receives the resolved offerSpace, which is null when no spaces
            // are offered, along with both collected states.
            StateCard.render(
                QaraqToolbarState(title, subtitle, false, null, null, canProceed, 124), null,
                androidx.activity.o_2.q(p1, 958184180,
                    AttributesSelectorContent(
                        fragment,
                        offerSpace,
                        collectAsState,
                        collectAsState2
                    )
                ), p1, 384, 2)
        }
    }
