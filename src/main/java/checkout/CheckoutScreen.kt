/*
 * Draws the checkout sheet for one offer space. Layout nodes are built in order: a scrolling,
 * padded outer column, then a box, then a selection column. The selection column holds the offer
 * selector and, once a stock key is set, a section title, a stock preview card and an add-to-cart
 * button. A header row with the offer space's title and subtitle follows, then a column with a
 * close button. Offer and checkout state come from the two view models through o_2.B, and the
 * chosen stock key and label sit in two holders written by onStockSelected and read by the preview
 * part. Each layout node repeats the same sequence of composer calls, and the tail registers a
 * block that calls CheckoutScreen again.
 */
package checkout

import app.payment.RequestMapper
import app.support.e7_2
import app.support.w3_2
import app.interop.o2_2
import app.interop.q2_2
import app.offer.OfferSelector
import android.content.Context
import androidx.activity.o_2
import androidx.activity.t_2
import androidx.compose.ui.platform.a4_2
import androidx.compose.ui.platform.e1_2
import androidx.compose.ui.platform.j0_2
import androidx.compose.ui.platform.o0_2
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.StockStatus
import com.altetor.qoqa.containers.MediaUrlsParcelable
import colors.AppTheme
import colors.AppTypography
import colors.ColorScheme
import app.ui.components.ActionButton
import app.ui.components.OfferStockPreviewState
import app.ui.components.StateCardContent
import app.ui.section.SectionTitle
import app.ui.section.SectionTitleState
import app.support2.ErrorUtils
import app.viewmodel2.CheckoutViewModel
import app.viewmodel2.OfferSpaceViewModel
import s1.i1_2
import s1.p1_2
import app.action.ActionGallery
import media.Media2
import app.checkout.ui.OfferSpaceComposables
import app.ui4.b1_2

fun CheckoutScreen(
    checkoutViewModel: CheckoutViewModel,
    offerSpaceViewModel: OfferSpaceViewModel,
    closeSheet: () -> dw.k1,
    offerSpaceId: String?,
    navController: g6.m_2,
    composer: d2.g_2,
    changed: Int,
) {
    val composerImpl = composer.o(-1168245782)
    // Both states are read through .value below and cast to nullable State types, so every use
    // below has to cope with null.
    val offerState = o_2.B(offerSpaceViewModel.stateMerger, composerImpl)
    val checkoutState = o_2.B(checkoutViewModel.stateLiveData, composerImpl)
    // Prefer the requested offer space, otherwise fall back to the first one
    val offerSpace = (offerState.value as OfferSpaceViewModel.State?)?.offerSpaces?.firstOrNull { it.id == offerSpaceId }
        ?: (offerState.value as OfferSpaceViewModel.State?)?.offerSpaces?.firstOrNull()

    composerImpl.e(-492369756)
    // The value from c0 is kept unless it equals the empty marker. In that case a new holder made
    // by ck.u_2.t(null) is stored with G0. The label holder just below follows the same pattern.
    var selectedStockKeySlot = composerImpl.c0()
    // This marker is compared here, for the label holder, and for both closeSheet callback slots
    // further down.
    val empty = d2.g_2.a_2.a
    if (selectedStockKeySlot == empty) {
        selectedStockKeySlot = ck.u_2.t(null)
        composerImpl.G0(selectedStockKeySlot)
    }
    composerImpl.S(false)
    // The key starts as null, so the preview section below stays hidden until onStockSelected sets
    // a non-blank key.
    val selectedStockKey = selectedStockKeySlot as d2.k1
    composerImpl.e(-492369756)
    var selectedStockLabelSlot = composerImpl.c0()
    if (selectedStockLabelSlot == empty) {
        selectedStockLabelSlot = ck.u_2.t(null)
        composerImpl.G0(selectedStockLabelSlot)
    }
    composerImpl.S(false)
    val selectedStockLabel = selectedStockLabelSlot as d2.k1

    // The selector calls this with a stock key, its label and two ignored values. It sets the
    // local key, passes the key to selectedStock.j on the view model, and stores the label for the
    // preview card.
    val onStockSelected: (String?, String?, Boolean?, StockStatus?) -> Unit = { stockKey, label, _, _ ->
        selectedStockKey.value = stockKey
        offerSpaceViewModel.selectedStock.j(stockKey)
        selectedStockLabel.value = label
    }
    // Selection maps for a product go straight to the view model; this screen keeps no copy of
    // them.
    val onSelectionChanged: (String, Map<String, String>) -> Unit = { productId, selection ->
        offerSpaceViewModel.setSelection(productId, selection)
    }

    val modifier = p2.h_2.a_2.D
    // padding (16) is passed three times to ej.b_2.x, with 0 in the second position. Changing it
    // also changes the gap after the preview card and the header row's value.
    val scrollModifier = t_2.F(modifier, t_2.z(composerImpl))
    val padding = 16f
    val paddedModifier = ej.b_2.x(scrollModifier, padding, 0.0f, padding, padding, 2)

    // Outer column
    composerImpl.e(-483455358)
    val topArrangement = s1.d_2.c
    val startAlignment = p2.a_2.a_3.m
    // topArrangement and startAlignment are reused for the selection column. topArrangement is
    // also reused for the close column.
    val columnPolicy = s1.r_2.a(topArrangement, startAlignment, composerImpl)
    composerImpl.e(-1323940314)
    val localDensity = e1_2.e_4
    // Density, layout direction and view configuration are read from these three locals here. Each
    // later node reads them again.
    val density = composerImpl.x(localDensity) as e4.b_2
    val localLayoutDirection = e1_2.k_3
    val layoutDirection = composerImpl.x(localLayoutDirection) as e4.j_2
    val localViewConfiguration = e1_2.o_3
    val viewConfiguration = composerImpl.x(localViewConfiguration) as a4_2
    val nodeFactory = k3.f_2.a_2.b_4
    val columnContent = b1_2.s(paddedModifier)
    val applier = composerImpl.a
    // Every node starts with this check: if the applier is not a d2.d_2, o2_2.k runs and a
    // NullPointerException is thrown.
    if (applier !is d2.d_2) {
        o2_2.k()
        throw NullPointerException()
    }
    composerImpl.q()
    // When L is true, the node is made from nodeFactory; otherwise z is called. Every later node
    // repeats this branch.
    if (composerImpl.L) {
        composerImpl.s(nodeFactory)
    } else {
        composerImpl.z()
    }
    composerImpl.x = false
    val setMeasurePolicy = k3.f_2.a_2.e_4
    // Each value is paired with its setter from k3.f_2.a_2. Later nodes pass the same four pairs
    // to w3_2.a in one call.
    q2_2.r0(composerImpl, columnPolicy, setMeasurePolicy)
    val setDensity = k3.f_2.a_2.d_4
    q2_2.r0(composerImpl, density, setDensity)
    val setLayoutDirection = k3.f_2.a_2.f
    q2_2.r0(composerImpl, layoutDirection, setLayoutDirection)
    val setViewConfiguration = k3.f_2.a_2.g
    d5.i_2.a(
        0,
        columnContent,
        i3.d0_2.d(composerImpl, viewConfiguration, setViewConfiguration, composerImpl),
        composerImpl,
        2058660585,
        -1163856341,
    )

    // Box
    composerImpl.e(733328855)
    val boxPolicy = s1.j_2.c(p2.a_2.a_3.a, false, composerImpl)
    composerImpl.e(-1323940314)
    val boxDensity = composerImpl.x(localDensity) as e4.b_2
    val boxLayoutDirection = composerImpl.x(localLayoutDirection) as e4.j_2
    val boxViewConfiguration = composerImpl.x(localViewConfiguration) as a4_2
    val boxContent = b1_2.s(modifier)
    if (applier !is d2.d_2) {
        o2_2.k()
        throw NullPointerException()
    }
    composerImpl.q()
    if (composerImpl.L) {
        composerImpl.s(nodeFactory)
    } else {
        composerImpl.z()
    }
    composerImpl.x = false
    d5.i_2.a(
        0,
        boxContent,
        w3_2.a(
            composerImpl, boxPolicy, setMeasurePolicy,
            composerImpl, boxDensity, setDensity,
            composerImpl, boxLayoutDirection, setLayoutDirection,
            composerImpl, boxViewConfiguration, setViewConfiguration,
            composerImpl,
        ),
        composerImpl,
        2058660585,
        -2137368960,
    )

    // Selection column
    val selectionModifier = ej.b_2.x(modifier, 0.0f, 56f, 0.0f, 0.0f, 13)
    // selectionModifier passes 56 in the same position where the header row's modifier passes
    // padding, both with the value 13 as the last argument.
    composerImpl.e(-483455358)
    val selectionPolicy = s1.r_2.a(topArrangement, startAlignment, composerImpl)
    composerImpl.e(-1323940314)
    val selectionDensity = composerImpl.x(localDensity) as e4.b_2
    val selectionLayoutDirection = composerImpl.x(localLayoutDirection) as e4.j_2
    val selectionViewConfiguration = composerImpl.x(localViewConfiguration) as a4_2
    val selectionContent = b1_2.s(selectionModifier)
    if (applier !is d2.d_2) {
        o2_2.k()
        throw NullPointerException()
    }
    composerImpl.q()
    if (composerImpl.L) {
        composerImpl.s(nodeFactory)
    } else {
        composerImpl.z()
    }
    composerImpl.x = false
    d5.i_2.a(
        0,
        selectionContent,
        w3_2.a(
            composerImpl, selectionPolicy, setMeasurePolicy,
            composerImpl, selectionDensity, setDensity,
            composerImpl, selectionLayoutDirection, setLayoutDirection,
            composerImpl, selectionViewConfiguration, setViewConfiguration,
            composerImpl,
        ),
        composerImpl,
        2058660585,
        -1163856341,
    )
    // An id exists only if an offer space was found, either the requested one or the first. With
    // no offer spaces the selector is skipped.
    val selectedSpaceId = offerSpace?.id
    composerImpl.e(151095025)
    if (selectedSpaceId != null) {
        // The selector gets the whole offer state and both callbacks. Its choices reach this
        // screen only through onStockSelected and onSelectionChanged.
        OfferSelector.offerSelector(
            offerState.value as OfferSpaceViewModel.State?,
            onStockSelected,
            onSelectionChanged,
            false,
            selectedSpaceId,
            false,
            composerImpl,
            199688,
            0,
        )
    }
    composerImpl.S(false)
    composerImpl.e(-1266169094)
    // A null or blank key hides the title, card, button and the values around them; for example, a
    // key of " " counts as nothing selected.
    if (!(selectedStockKey.value as String?).isNullOrBlank()) {
        SectionTitle.sectionTitle(
            SectionTitleState(sa.b_2.v(R.string.preview_select_item_title, composerImpl)),
            null,
            composerImpl,
            0,
            2,
        )
        // A key missing from offerStocks leaves selectedStock null. The price, image and delivery
        // text then become null too.
        val selectedStock = offerSpace?.offerStocks?.get(selectedStockKey.value as String)
        // The status is found in two steps: first the state's stock map keyed by the offer space
        // id, then that entry's stockStatus map keyed by the selected stock key. Any missing step
        // gives null.
        val stockStatus = (offerState.value as OfferSpaceViewModel.State?)?.stock
            ?.let { stocks -> offerSpace?.id?.let { stocks[it] } }
            ?.stockStatus
            ?.get(selectedStockKey.value as String)
        val title = offerSpace?.title
        val label = selectedStockLabel.value as String?
        val priceText = selectedStock?.monetizedPriceText
        val imageUrl = selectedStock?.image?.let { image -> Media2().imageUrl(image, null) }
        val deliveryText = selectedStock?.deliveryOnText
        // Only StockStatus.AVAILABLE gives true. A null status or any other status passes false to
        // the card state.
        val isAvailable = stockStatus == StockStatus.AVAILABLE
        // Does nothing when the stock has no image. Otherwise it turns the image into
        // MediaUrlsParcelable entries via o0_2.t and ErrorUtils.toParcelables, then navigates to
        // ActionGallery at index 0.
        val openGallery: () -> Unit = {
            val image = selectedStock?.image
            if (image != null) {
                val images = ErrorUtils.toParcelables(o0_2.t(image)).toTypedArray<MediaUrlsParcelable>()
                RequestMapper.navigateToDirections(navController, ActionGallery(images, 0))
            }
        }
        StateCardContent.StateCard(
            OfferStockPreviewState(title, priceText, label, imageUrl, deliveryText, isAvailable, openGallery),
            null,
            composerImpl,
            0,
            2,
        )
        // A null checkout state counts as not loading, so the button state then depends only on
        // stockStatus.
        val checkoutValue = checkoutState.value as CheckoutViewModel.State?
        val buttonState = OfferSpaceComposables.buttonStateFor(
            stockStatus,
            false,
            checkoutValue != null && checkoutValue.loading,
            composerImpl,
        )
        // padding (16) is used here, and 32 is used after the button at the end of this block.
        t_2.e(p1_2.j(modifier, padding), composerImpl, 6)
        val stockKey = selectedStockKey.value as String?
        val checkoutStateValue = checkoutState.value as CheckoutViewModel.State?
        val offerStateValue = offerState.value as OfferSpaceViewModel.State?
        val context = composerImpl.x(j0_2.b_4) as Context
        composerImpl.e(1157296644)
        // The stored callback is rebuilt when H returns true for closeSheet or the slot still
        // holds the empty marker. Otherwise the earlier stored lambda is reused.
        val closeSheetChanged = composerImpl.H(closeSheet)
        var onAdded = composerImpl.c0()
        if (closeSheetChanged || onAdded == empty) {
            val callback: () -> Unit = { closeSheet() }
            onAdded = callback
            composerImpl.G0(onAdded)
        }
        composerImpl.S(false)
        @Suppress("UNCHECKED_CAST")
        OfferSpaceComposables.addToCartButton(
            stockKey,
            checkoutStateValue,
            offerStateValue,
            buttonState,
            checkoutViewModel,
            context,
            onAdded as () -> Unit,
            composerImpl,
            295488,
            0,
        )
        t_2.e(p1_2.j(modifier, 32f), composerImpl, 6)
    }
    b4.k_2.j(composerImpl, false, false, false, true)
    composerImpl.S(false)
    composerImpl.S(false)

    // Header row
    val rowModifier = ej.b_2.x(modifier, 0.0f, padding, 0.0f, 0.0f, 13)
    val centerVertically = p2.a_2.a_3.k
    composerImpl.e(693286680)
    val rowPolicy = i1_2.a(s1.d_2.a, centerVertically, composerImpl)
    composerImpl.e(-1323940314)
    val rowDensity = composerImpl.x(localDensity) as e4.b_2
    val rowLayoutDirection = composerImpl.x(localLayoutDirection) as e4.j_2
    val rowViewConfiguration = composerImpl.x(localViewConfiguration) as a4_2
    val rowContent = b1_2.s(rowModifier)
    if (applier !is d2.d_2) {
        o2_2.k()
        throw NullPointerException()
    }
    composerImpl.q()
    if (composerImpl.L) {
        composerImpl.s(nodeFactory)
    } else {
        composerImpl.z()
    }
    composerImpl.x = false
    d5.i_2.a(
        0,
        rowContent,
        w3_2.a(
            composerImpl, rowPolicy, setMeasurePolicy,
            composerImpl, rowDensity, setDensity,
            composerImpl, rowLayoutDirection, setLayoutDirection,
            composerImpl, rowViewConfiguration, setViewConfiguration,
            composerImpl,
        ),
        composerImpl,
        2058660585,
        -678309503,
    )
    composerImpl.e(151098059)
    // Drawn only for a non-blank title, with a space appended; for a title "Summer" the text is
    // "Summer ".
    if (offerSpace != null && !offerSpace.title.isNullOrBlank()) {
        val titleText = offerSpace.title + " "
        composerImpl.e(1241041284)
        // The title and subtitle take different styles from AppTypography (titleStyle and
        // subtitleStyle) but share the ColorScheme's text colour.
        val typography = composerImpl.x(AppTheme.localTypography) as AppTypography
        composerImpl.S(false)
        val titleStyle = typography.titleStyle
        composerImpl.e(639077797)
        val colors = composerImpl.x(AppTheme.localColors) as ColorScheme
        composerImpl.S(false)
        val textColor = colors.text.color
        e7_2.c(
            titleText, b0.b_2.g(modifier, 3.0f), textColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1,
            null, titleStyle, composerImpl, 0, 3120, 22520,
        )
    }
    composerImpl.S(false)
    composerImpl.e(151098574)
    // Same non-blank rule as the title, but no space is appended.
    if (offerSpace != null && !offerSpace.subtitle.isNullOrBlank()) {
        val subtitleText = offerSpace.subtitle ?: ""
        composerImpl.e(1241041284)
        val typography = composerImpl.x(AppTheme.localTypography) as AppTypography
        composerImpl.S(false)
        val subtitleStyle = typography.subtitleStyle
        composerImpl.e(639077797)
        val colors = composerImpl.x(AppTheme.localColors) as ColorScheme
        composerImpl.S(false)
        val textColor = colors.text.color
        e7_2.c(
            subtitleText, b0.b_2.g(modifier, 3.0f), textColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1,
            null, subtitleStyle, composerImpl, 0, 3120, 22520,
        )
    }
    composerImpl.S(false)

    // Close button column
    val centerHorizontally = p2.a_2.a_3.o
    // This column uses centerHorizontally instead of startAlignment. Its modifier goes through
    // b0.b_2.g with 0.5, where the title texts use 3.0.
    val closeModifier = b0.b_2.g(p1_2.i(modifier), 0.5f)
    composerImpl.e(-483455358)
    val closePolicy = s1.r_2.a(topArrangement, centerHorizontally, composerImpl)
    composerImpl.e(-1323940314)
    val closeDensity = composerImpl.x(localDensity) as e4.b_2
    val closeLayoutDirection = composerImpl.x(localLayoutDirection) as e4.j_2
    val closeViewConfiguration = composerImpl.x(localViewConfiguration) as a4_2
    val closeContent = b1_2.s(closeModifier)
    if (applier !is d2.d_2) {
        o2_2.k()
        throw NullPointerException()
    }
    composerImpl.q()
    if (composerImpl.L) {
        composerImpl.s(nodeFactory)
    } else {
        composerImpl.z()
    }
    composerImpl.x = false
    d5.i_2.a(
        0,
        closeContent,
        w3_2.a(
            composerImpl, closePolicy, setMeasurePolicy,
            composerImpl, closeDensity, setDensity,
            composerImpl, closeLayoutDirection, setLayoutDirection,
            composerImpl, closeViewConfiguration, setViewConfiguration,
            composerImpl,
        ),
        composerImpl,
        2058660585,
        -1163856341,
    )
    composerImpl.e(1157296644)
    // Same slot rule as the add-to-cart callback: a new closeSheet wrapper is stored when H flags
    // closeSheet or the slot is empty. The action button below invokes it.
    val closeChanged = composerImpl.H(closeSheet)
    var onClose = composerImpl.c0()
    if (closeChanged || onClose == empty) {
        val callback: () -> Unit = { closeSheet() }
        onClose = callback
        composerImpl.G0(onClose)
    }
    composerImpl.S(false)
    @Suppress("UNCHECKED_CAST")
    ActionButton.actionButton(null, 0L, onClose as () -> Unit, composerImpl, 0, 3)
    b4.k_2.j(composerImpl, false, false, true, false)
    b4.k_2.j(composerImpl, false, false, false, true)
    b4.k_2.j(composerImpl, false, false, false, false)
    b4.k_2.j(composerImpl, true, false, false, false)
    b4.k_2.j(composerImpl, false, true, false, false)
    // When V returns null, no block is registered. Otherwise the block passes nextComposer and
    // changed or 1, so changed 0 becomes 1 and 6 becomes 7.
    val scope = composerImpl.V()
    if (scope != null) {
        // Recompose with the same arguments
        scope.a { nextComposer: d2.g_2, _: Int ->
            CheckoutScreen(
                checkoutViewModel,
                offerSpaceViewModel,
                closeSheet,
                offerSpaceId,
                navController,
                nextComposer,
                changed or 1,
            )
        }
    }
}
