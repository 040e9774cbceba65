package app.screens

import android.content.Context
import app.offer.AttributePicker
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.OfferSpace
import ch.altetor.api.json.StockStatus
import com.altetor.qoqa.views.fragments.AttributesSelectorFragment
import colors.AppColors
import colors.AppTheme
import colors.AppTypography
import app.ui.components.ComposeLayouts
import app.ui.components.MessageBanner
import app.ui.components.MessageBannerState
import app.ui.components.OfferSummaryItem
import app.ui.components.OfferSummaryState
import app.ui.section.SectionTitle
import app.ui.section.SectionTitleState
import app.support2.Event
import app.viewmodel2.CheckoutViewModel
import app.viewmodel2.OfferSpaceViewModel
import media.ImageUrlResolver
import app.checkout.ui.AddToCartBlock
import app.posts.CashbackMessage
import app.posts.CashbackMessageState
import app.posts.PromotionBlock

class AttributesSelectorContent(
    private val fragment: AttributesSelectorFragment,
    private val offerSpace: OfferSpace?,
    selectedOption: androidx.compose.runtime.MutableState<OfferSpaceViewModel.State?>,
    cart: androidx.compose.runtime.MutableState<CheckoutViewModel.CheckoutState?>,
) : (d2.g_2, Int) -> Unit {

    /**
     * Both states are held as d2.a3_2, and only their value is read in this class.
     */
    private val selectedOptionState: d2.a3_2<OfferSpaceViewModel.State?> = selectedOption
    private val cartState: d2.a3_2<CheckoutViewModel.CheckoutState?> = cart

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composer: d2.g_2,
        changed: Int,
    ) {
        if ((changed and 0xb) == 2 && composer.r()) {
            composer.v()
            return
        }
        val baseModifier = p2.h_2.a_2.D
        val fillModifier = s1.p1_2.g(baseModifier)
        composer.e(-483455358)
        val verticalArrangement = s1.d_2.c
        val horizontalAlignment = p2.a_2.a_3.m
        val measurePolicy = s1.r_2.a(verticalArrangement, horizontalAlignment, composer)
        composer.e(-1323940314)
        val localDensity = androidx.compose.ui.platform.e1_2.e_4
        val density = composer.x(localDensity) as e4.b_2
        val localLayoutDirection = androidx.compose.ui.platform.e1_2.k_3
        val layoutDirection = composer.x(localLayoutDirection) as e4.j_2
        val localViewConfiguration = androidx.compose.ui.platform.e1_2.o_3
        val viewConfiguration = composer.x(localViewConfiguration) as androidx.compose.ui.platform.a4_2
        val nodeFactory = k3.f_2.a_2.b_4
        val content = y1.b1_2.s(fillModifier)
        // If composer.u() is not a d2.d_2, ah.o2_2.k() runs and a NullPointerException is thrown.
        // The same check guards the second column below.
        if (composer.u() !is d2.d_2) {
            ah.o2_2.k()
            throw NullPointerException()
        }
        composer.q()
        if (composer.l()) {
            composer.s(nodeFactory)
        } else {
            composer.z()
        }
        composer.t()
        val setMeasurePolicy = k3.f_2.a_2.e_4
        ah.q2_2.r0(composer, measurePolicy, setMeasurePolicy)
        val setDensity = k3.f_2.a_2.d_4
        ah.q2_2.r0(composer, density, setDensity)
        val setLayoutDirection = k3.f_2.a_2.f
        ah.q2_2.r0(composer, layoutDirection, setLayoutDirection)
        val setViewConfiguration = k3.f_2.a_2.g
        k3.x_2.b(
            0,
            content,
            b0.b_2.b(composer, viewConfiguration, setViewConfiguration, composer),
            composer,
            2058660585,
            -1163856341,
        )
        val checkoutState = androidx.activity.o_2.B(fragment.checkoutViewModel.state, composer)
        composer.e(-492369756)
        // Created once with false and stored with composer.A; later passes get the stored holder
        // back.
        var showCartHolder = composer.f()
        val empty = d2.g_2.a_2.a
        if (showCartHolder === empty) {
            showCartHolder = ck.u_2.t(false)
            composer.A(showCartHolder)
        }
        composer.F()
        val showCartState = showCartHolder as androidx.compose.runtime.MutableState<Boolean>
        // A banner is shown only when an event exists and getContentIfNotHandled returns non-null.
        // Its result is cast to a function whose output must be a MessageBannerState.
        val event = androidx.activity.o_2.B(fragment.checkoutViewModel.messages, composer).value as Event?
        val messageContent: ((d2.g_2, Int) -> Any?)? = if (event != null) {
            event.getContentIfNotHandled() as ((d2.g_2, Int) -> Any?)?
        } else {
            null
        }
        composer.e(-863433329)
        if (messageContent != null) {
            MessageBanner.show(messageContent(composer, 0) as MessageBannerState, composer, 0)
        }
        composer.F()
        // A null state, cart or item list counts as having no items.
        val hasCartItems =
            (checkoutState.value as CheckoutViewModel.CheckoutState?)?.cart?.cartItems?.isEmpty() == false
        // showCart needs both items and isCartVisible == true. A visible but empty cart gives
        // false.
        val showCart = if (hasCartItems) {
            (checkoutState.value as CheckoutViewModel.CheckoutState?)?.isCartVisible == true
        } else {
            false
        }
        composer.e(-492369756)
        // The selected stock id and attribute label both start null, are created once, and are
        // both handed to AttributeSelectionHandler.
        var selectedStockHolder = composer.f()
        if (selectedStockHolder === empty) {
            val state = ck.u_2.t(null)
            composer.A(state)
            selectedStockHolder = state
        }
        composer.F()
        val selectedStockId = selectedStockHolder as androidx.compose.runtime.MutableState<String?>
        composer.e(-492369756)
        var selectedLabelHolder = composer.f()
        if (selectedLabelHolder === empty) {
            selectedLabelHolder = ck.u_2.t(null)
            composer.A(selectedLabelHolder)
        }
        composer.F()
        val selectedAttributeLabel = selectedLabelHolder as androidx.compose.runtime.MutableState<String?>
        val onAttributeSelected = AttributeSelectionHandler(fragment, selectedStockId, selectedAttributeLabel)
        val pickerCallback = AttributePickerCallback(fragment)
        val scrollState = androidx.activity.t_2.z(composer)
        composer.e(-863432129)
        val bottomPadding: Float
        // The bottom padding is 144 when the cart is shown and 16 otherwise. The 144 is also
        // passed through cartDensity.f0 and into CartScrollEffect.
        if (showCart) {
            val cartDensity = composer.x(localDensity) as e4.b_2
            bottomPadding = 144f
            val cartOffset = cartDensity.f0(bottomPadding)
            // Scrolls the content when the cart bar is shown
            composer.e(1618982084)
            // Using or keeps all three composer.H calls running. A change in showCartState,
            // scrollState or cartOffset rebuilds the effect.
            val keysChanged = composer.H(showCartState) or composer.H(scrollState)
            val anyChanged = composer.H(cartOffset) or keysChanged
            var scrollEffect = composer.f()
            if (anyChanged || scrollEffect === empty) {
                scrollEffect = CartScrollEffect(scrollState, cartOffset, showCartState, null)
                composer.A(scrollEffect)
            }
            composer.F()
            d2.u0_2.e("scrollCart", scrollEffect as suspend kotlinx.coroutines.CoroutineScope.() -> Unit, composer)
        } else {
            bottomPadding = 16f
        }
        composer.F()
        val scrollModifier = androidx.activity.t_2.F(baseModifier, scrollState)
        val horizontalPadding = 16f
        val paddedModifier = ej.b_2.x(scrollModifier, horizontalPadding, 0.0f, horizontalPadding, bottomPadding, 2)
        val columnPolicy = ComposeLayouts.columnPolicy(
            composer,
            -483455358,
            verticalArrangement,
            horizontalAlignment,
            composer,
            -1323940314,
        )
        val columnDensity = composer.x(localDensity) as e4.b_2
        val columnLayoutDirection = composer.x(localLayoutDirection) as e4.j_2
        val columnViewConfiguration = composer.x(localViewConfiguration) as androidx.compose.ui.platform.a4_2
        val columnContent = y1.b1_2.s(paddedModifier)
        if (composer.u() !is d2.d_2) {
            ah.o2_2.k()
            throw NullPointerException()
        }
        composer.q()
        if (composer.l()) {
            composer.s(nodeFactory)
        } else {
            composer.z()
        }
        k3.x_2.b(
            0,
            columnContent,
            a2.d1_2.b(
                composer, composer, columnPolicy, setMeasurePolicy, composer, columnDensity, setDensity,
                composer, columnLayoutDirection, setLayoutDirection, composer, columnViewConfiguration,
                setViewConfiguration, composer,
            ),
            composer,
            2058660585,
            -1163856341,
        )
        val title = offerSpace?.title
        composer.e(-1004179492)
        // The title row is drawn only when offerSpace and its title are both non-null.
        if (title != null) {
            composer.e(1241041284)
            val typography = composer.x(AppTheme.localTypography) as AppTypography
            composer.F()
            val titleStyle = typography.titleStyle
            composer.e(639077797)
            val colors = composer.x(AppTheme.localColors) as AppColors
            composer.F()
            val titleColor = colors.textColors.primary
            a2.e7_2.c(
                title, ej.b_2.x(baseModifier, 0.0f, 32f, 0.0f, 8f, 5), titleColor, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, null, titleStyle, composer, 0, 0, 32760,
            )
        }
        composer.F()
        val spaceId = offerSpace?.id
        composer.e(-1004178884)
        // Without an offerSpace id, the attribute picker is not drawn at all.
        if (spaceId != null) {
            AttributePicker.render(
                selectedOptionState.value,
                onAttributeSelected,
                pickerCallback,
                fragment.selectorArgs.isEditMode,
                spaceId,
                false,
                composer,
                196616,
                0,
            )
        }
        composer.F()
        val currentStockId = selectedStockId.value
        // isNullOrBlank hides this whole section for a null, empty or whitespace-only stock id.
        if (!currentStockId.isNullOrBlank()) {
            SectionTitle.render(
                SectionTitleState(sa.b_2.v(R.string.preview_select_item_title, composer)),
                null,
                composer,
                0,
                2,
            )
            // stockData is null when offerSpace, its offerStocks or the selected id is missing, or
            // when no entry matches the id.
            val stockData = offerSpace?.offerStocks?.let { stocks ->
                selectedStockId.value?.let { stocks[it] }
            }
            // The status is looked up first by offerSpace id, then by the selected stock id. Any
            // missing step yields null.
            val stockStatus: StockStatus? = selectedOptionState.value?.productStocks
                ?.let { stocks -> offerSpace?.id?.let { stocks[it] } }
                ?.stockStatus
                ?.let { statuses -> selectedStockId.value?.let { statuses[it] } }
            val offerTitle = offerSpace?.title
            val attributeLabel = selectedAttributeLabel.value
            val priceText = stockData?.monetizedPriceText
            val imageUrl = stockData?.image?.let { image -> ImageUrlResolver().resolve(image, null) }
            val deliveryText = stockData?.deliveryOnText
            // Only an exact AVAILABLE counts; a null status is treated as unavailable.
            val isAvailable = stockStatus == StockStatus.AVAILABLE
            OfferSummaryItem.render(
                OfferSummaryState(
                    offerTitle,
                    priceText,
                    attributeLabel,
                    imageUrl,
                    deliveryText,
                    isAvailable,
                    OfferStockClickAction(stockData, fragment),
                ),
                null,
                composer,
                0,
                2,
            )
            androidx.activity.t_2.e(s1.p1_2.j(baseModifier, horizontalPadding), composer, 6)
            val cashback = stockData?.cashback
            composer.e(-1004176290)
            // The cashback text is shown only for a stock with a non-null cashback.
            if (cashback != null) {
                CashbackMessage.render(
                    CashbackMessageState(sa.b_2.v(R.string.cashback_inline_message_title, composer), cashback),
                    null,
                    composer,
                    8,
                    2,
                )
            }
            composer.F()
            val promotion = offerSpace?.promotion
            val promotionOffset = 0f
            PromotionBlock.render(promotion, promotionOffset, stockData?.promotion, 0.0f, 0.0f, composer, 568, 24)
            val editMode = fragment.selectorArgs.isEditMode
            val isLoading = (checkoutState.value as CheckoutViewModel.CheckoutState?)?.isLoading == true
            // stockStatus may be null here and is passed to AddToCartBlock.buttonState unchanged.
            val buttonState = AddToCartBlock.buttonState(stockStatus, editMode, isLoading, composer)
            // This reads cartState from the constructor, while showCart above reads checkoutState.
            // When this branch is taken, a 64 spacer replaces the add-to-cart block.
            if (cartState.value?.isCartVisible == true &&
                cartState.value?.cart?.cartItems?.isEmpty() == false
            ) {
                // The cart bar takes the place of the add-to-cart block
                composer.e(-1004174216)
                androidx.activity.t_2.e(s1.p1_2.j(baseModifier, 64f), composer, 6)
                composer.F()
            } else {
                composer.e(-1004174948)
                val stockId = selectedStockId.value
                val currentCart = cartState.value
                val currentSelection = selectedOptionState.value
                val context: Context = fragment.d0()
                val checkoutViewModel = fragment.checkoutViewModel
                composer.e(1157296644)
                val stateChanged = composer.H(showCartState)
                var onShowCart = composer.f()
                // The show-cart action is rebuilt only when composer.H(showCartState) is true or
                // the slot is still empty.
                if (stateChanged || onShowCart === empty) {
                    onShowCart = ShowCartAction(showCartState)
                    composer.A(onShowCart)
                }
                composer.F()
                AddToCartBlock.render(
                    stockId,
                    currentCart,
                    currentSelection,
                    buttonState,
                    checkoutViewModel,
                    context,
                    onShowCart as () -> Unit,
                    composer,
                    295488,
                    0,
                )
                androidx.activity.t_2.e(s1.p1_2.j(baseModifier, 32f), composer, 6)
                composer.F()
            }
        }
        // These closing F and G calls stay in step with the groups opened for the two column
        // layouts. Changing either side alone breaks the pairing.
        composer.F()
        composer.F()
        composer.G()
        composer.F()
        composer.F()
        composer.F()
        composer.F()
        composer.G()
        composer.F()
        composer.F()
    }

}
