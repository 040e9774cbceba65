package app.screens

import com.altetor.qoqa.views.fragments.AttributesSelectorFragment
import offerspace.buttonStateFor
import theme.LocalShapeSystem
import colors.ShapeSystem

class AttributesSelectorContent5(
    val fragment: AttributesSelectorFragment,
) : Function2<d2.g_2, Int, Unit> {
    override fun invoke(
        composer: d2.g_2,
        changed: Int,
    ) {
        // The body re-runs unless the change flags equal 2 and the composer allows skipping;
        // otherwise composer.v() is called and nothing is emitted.
        if ((changed and 0xb) != 2 || !composer.r()) {
            val checkoutState = androidx.activity.o_2.B(fragment.attributesViewModel.cartState, composer)
            val spaceState = androidx.activity.o_2.B(fragment.cartViewModel.offerState, composer)

            // Falls back to the first offer space when none matches the navigation offerSpaceId;
            // it is null when the list is missing or empty.
            val offerSpace =
                spaceState.value?.offerSpaces?.firstOrNull { it.id == fragment.navArgs.offerSpaceId }
                    ?: spaceState.value?.offerSpaces?.firstOrNull()

            val selectedStockId = spaceState.value?.selectedStockId
            // Null when there is no offer space, no stock entry for it, or no selected stock id.
            val selectedStock = spaceState.value?.stock?.get(offerSpace?.id)?.stockStatus?.get(selectedStockId)
            val isFree = fragment.navArgs.isFree
            val isLoading = checkoutState.value?.loading == true

            val buttonState = buttonStateFor(selectedStock, isFree, isLoading, composer)
            // The sticky cart needs three things: the show flag, at least one cart item, and a
            // selected stock id.
            if (checkoutState.value?.stickyCartCanBeShown == true && checkoutState.value?.cart?.cartItems?.isNotEmpty() == true) {
                val stockId = selectedStockId
                if (stockId != null) {
                    val modifier = ej.b_2.x(p2.h_2.a_2.D, 16f, 0.0f, 16f, 72f, 2)
                    // This group must be closed by composer.F() before the surface call, or the
                    // composition becomes unbalanced.
                    composer.e(-1567503306)
                    val shapes = composer.x(LocalShapeSystem) as ShapeSystem
                    composer.F()
                    // Sticky cart surface hosting the add-to-cart content
                    ah.g2_2.e(
                        modifier,
                        shapes.card,
                        u2.r_2.f,
                        24,
                        androidx.activity.o_2.q(
                            composer,
                            -1358544905,
                            StickyCartContent(fragment, stockId, buttonState, checkoutState, spaceState),
                        ),
                        composer,
                        1769856,
                        24,
                    )
                }
            }
        } else {
            composer.v()
        }
    }
}
