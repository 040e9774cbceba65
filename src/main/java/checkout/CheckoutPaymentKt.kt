/*
 * Renders the checkout payment step from CheckoutViewModel state. paymentSection shows the current
 * choice. When nothing is chosen, or the user is logged out, it shows the full method list
 * instead. paymentScreen builds the sheet content: a heading, saved cards, the same method list,
 * and a bottom button. Every selection path builds a PaymentMethodSelect and hands it to
 * paymentMethodSelectLiveData.j, calling trackPaymentStep only when it differs from
 * paymentMethodSelectLiveData.e(). cardItem and paymentMethodItem turn a Card or PaymentMethod
 * into a HybridAttribute whose icon comes from PaymentIcons by method name. Each function ends by
 * passing composer.V() a lambda that calls itself again with the same arguments and changed or 1.
 */
package checkout

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.compose.ui.platform.a4_2
import androidx.compose.ui.platform.e1_2
import app.attribute.HybridAttribute
import app.attribute.OverflowMenuButton
import app.attribute.VerticalDotsAction
import app.imageattributes.ImageAttributeListKt
import app.imageattributes.ImageAttributesState
import app.offer3.ActionButtonKt
import app.offer3.ActionButtonState
import app.payment2.PaymentIcons
import app.ui.components.ActionButton
import app.ui.components.MessageKind
import app.ui.components.WarningMessageKt
import app.ui.components.WarningMessageState
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.PaymentMethod
import ch.altetor.api.json_api.Card
import checkout2.CheckoutViewModel
import colors.ColorScheme
import colors.ThemeLocals
import colors.TypographyStyles
import com.altetor.qoqa.models.PaymentMethodSelect
import theme.ComposeLocals
import user.UserModel

/**
 * Builds one row per payment method in the cart of the current checkout state and renders the rows
 * through ImageAttributeListKt.renderList. A row is marked selected when its method equals
 * paymentMethodSelect.paymentMethod. onAction runs after every row tap, whether or not the
 * selection changed; callers pass EmptyAction or a lambda that closes the sheet.
 */
fun paymentMethodList(
    checkoutViewModel: CheckoutViewModel,
    context: Context?,
    onAction: (() -> Unit)?,
    parentComposer: d2.g_2,
    changed: Int
) {
    val composer = parentComposer.o(-1957873494)
    val stateValue = androidx.activity.o_2.B(checkoutViewModel.stateLiveData, composer)

    // Every state read casts stateValue.value to CheckoutState?, so a null state gives a null
    // method list, no selection and, further down, an empty row list.
    val paymentMethods: List<PaymentMethod>? = (stateValue.value as CheckoutViewModel.CheckoutState?)?.cart?.paymentMethods
    // sameAddress and differentAddresses both need an explicit Boolean. When cart or
    // cart.sameAddress is null, sameAddress is false, so restricted methods are filtered out
    // below. differentAddresses is also false in that case, so no warning is shown.
    val sameAddress: Boolean = (stateValue.value as CheckoutViewModel.CheckoutState?)?.cart?.sameAddress == true
    val paymentMethodSelect: PaymentMethodSelect? = (stateValue.value as CheckoutViewModel.CheckoutState?)?.paymentMethodSelect
    val paymentMethod: PaymentMethod? = paymentMethodSelect?.paymentMethod

    composer.e(1701301775)
    val differentAddresses = (stateValue.value as CheckoutViewModel.CheckoutState?)?.cart?.sameAddress == false
    val modifier = p2.h_2.a_2.D
    // The different-addresses warning is composed only when the cart reports sameAddress == false,
    // and it is preceded by the same 24f t_2.e call used between sections.
    if (differentAddresses) {
        androidx.activity.t_2.e(s1.p1_2.j(modifier, 24f), composer, 6)
        WarningMessageKt.WarningMessage(
            WarningMessageState(
                sa.b_2.v(R.string.swissbilling_different_adresses_payment_warning, composer),
                MessageKind.WARNING,
                null,
                12
            ),
            null,
            composer,
            0,
            2
        )
    }
    composer.S(false)
    androidx.activity.t_2.e(s1.p1_2.j(modifier, 24f), composer, 6)

    // Methods restricted to identical addresses are only offered when the cart uses one address
    val list: List<PaymentMethod>? = paymentMethods?.filter { method: PaymentMethod ->
        if (method.restriction?.sameAddresses == true) sameAddress else true
    }
    val list2: List<ImageAttributesState.ImageAttribute>? = list?.map { method: PaymentMethod ->
        val name = method.name
        // The icon is cached per row and keyed on method.name. It is recomputed only when
        // composer.H(name) returns true or composer.c0() returns the d2.g_2.a_2.a marker;
        // otherwise the object already returned by c0() is reused.
        composer.e(1157296644)
        val changedName = composer.H(name)
        var result = composer.c0()
        if (changedName || result == d2.g_2.a_2.a) {
            // A null context, or a method name with no PaymentIcons entry, leaves the icon null
            // and the row is still built.
            val drawable: Drawable? = if (context != null) {
                val iconRes = PaymentIcons.paymentIcons[method.name]
                if (iconRes != null) d0.a_2.a(context, iconRes) else null
            } else {
                null
            }
            result = ck.u_2.t(drawable)
            composer.G0(result)
        }
        composer.S(false)
        val drawableState = result as d2.k1<Drawable?>
        // Fee text is built only when invoiceFees is present. For currency CHF and amount 5, the
        // pieces passed to bi.e0_2.e are "+ ", "CHF", " " and 5; with no invoiceFees the row gets
        // null.
        val fees = if (method.invoiceFees != null) {
            val currency: String? = method.invoiceFees?.currency
            val amount = method.invoiceFees?.amount
            bi.e0_2.e("+ ", currency, " ", amount)
        } else {
            null
        }
        val drawable2: Drawable? = drawableState.value
        val displayName: String? = method.displayName
        val title: String = displayName ?: ""
        // Selection is decided by equality with the method held in paymentMethodSelect, not by
        // comparing ids.
        val selected: Boolean = method == paymentMethod
        val id: String? = method.id
        ImageAttributesState.ImageAttribute(
            drawable2,
            title,
            fees,
            true,
            true,
            { attributeId: String ->
                val value: PaymentMethod? = paymentMethods?.firstOrNull { candidate: PaymentMethod -> candidate.id == attributeId }
                val select = PaymentMethodSelect(value)
                val selectLiveData = checkoutViewModel.paymentMethodSelectLiveData
                // select is handed to j, and trackPaymentStep runs, only when select differs from
                // selectLiveData.e(). An equal selection therefore triggers neither, but onAction
                // below still runs.
                if (select != selectLiveData.e()) {
                    selectLiveData.j(select)
                    checkoutViewModel.trackPaymentStep()
                }
                onAction?.invoke()
                Unit
            },
            selected,
            false,
            true,
            true,
            false,
            id ?: "",
            3
        )
    }
    // A null method list becomes an empty state, so renderList is still called, with no rows.
    val state = ImageAttributesState(list2 ?: emptyList())
    ImageAttributeListKt.renderList(state, null, composer, 8, 2)
    // When composer.V() returns non-null, the lambda given to its a method re-invokes
    // paymentMethodList with the same arguments and with bit 0 of changed set.
    val recompose = composer.V()
    if (recompose != null) {
        recompose.a { nextComposer: d2.g_2, _: Int ->
            paymentMethodList(checkoutViewModel, context, onAction, nextComposer, changed or 1)
            Unit
        }
    }
}

/**
 * Renders a single PaymentMethod, which may be null, as a HybridAttribute inside
 * OverflowMenuButton.RenderMenu. A null method or missing fields give an empty title and id and no
 * fees text. The icon is looked up as in paymentMethodList but recomputed on every call rather
 * than cached. A row tap forwards the row id to onSelect.
 */
fun paymentMethodItem(
    method: PaymentMethod?,
    context: Context?,
    onSelect: ((String) -> Unit)?,
    parentComposer: d2.g_2,
    changed: Int
) {
    val composer = parentComposer.o(-795792796)
    val drawable: Drawable? = if (context != null) {
        val iconRes = PaymentIcons.paymentIcons[method?.name]
        if (iconRes != null) d0.a_2.a(context, iconRes) else null
    } else {
        null
    }
    // Builds the same fee text as paymentMethodList; a null method or null invoiceFees gives no
    // fee text.
    val fees = if (method?.invoiceFees != null) {
        val currency: String? = method.invoiceFees?.currency
        val amount = method.invoiceFees?.amount
        bi.e0_2.e("+ ", currency, " ", amount)
    } else {
        null
    }
    val displayName: String = method?.displayName ?: ""
    val id: String = method?.id ?: ""
    // The wrapper lambda is rebuilt only when composer.H(onSelect) returns true or c0() returns
    // the marker; otherwise the earlier wrapper is reused. With a null onSelect the wrapper does
    // nothing.
    composer.e(1157296644)
    val changedCallback = composer.H(onSelect)
    var result = composer.c0()
    if (changedCallback || result == d2.g_2.a_2.a) {
        result = { attributeId: String ->
            onSelect?.invoke(attributeId)
            Unit
        }
        composer.G0(result)
    }
    composer.S(false)
    val callback = result as (String) -> Unit
    OverflowMenuButton.RenderMenu(
        HybridAttribute(displayName, drawable, fees, true, callback, true, false, true, true, false, id, 1, 40),
        null,
        composer,
        8,
        2
    )
    // The lambda given to a re-invokes paymentMethodItem with the same arguments and changed or 1.
    val recompose = composer.V()
    if (recompose != null) {
        recompose.a { nextComposer: d2.g_2, _: Int ->
            paymentMethodItem(method, context, onSelect, nextComposer, changed or 1)
            Unit
        }
    }
}

/**
 * Builds the payment sheet in this order: a heading, saved cards when there are any, the full
 * method list, and a bottom ActionButton. Choosing a saved card or a method row updates the
 * selection and then calls closeSheet. The bottom button only calls closeSheet.
 */
fun paymentScreen(
    checkoutViewModel: CheckoutViewModel,
    closeSheet: () -> dw.k1,
    parentComposer: d2.g_2,
    changed: Int
) {
    val composer = parentComposer.o(1766781656)
    val stateValue = androidx.activity.o_2.B(checkoutViewModel.stateLiveData, composer)
    // localContext is read from the composer and cast to a non-null Context, unlike the nullable
    // context the other functions take. It is used for icon lookup in cardItem and
    // paymentMethodList.
    val localContext = composer.x(androidx.compose.ui.platform.j0_2.b_4) as Context
    val start = p2.a_2.a_3.m
    val modifier = p2.h_2.a_2.D
    // The 16f spacing is reused for the outer modifier values, the gap after each saved card, and
    // the top value of the bottom column.
    val spacing = 16f
    val padding = s1.p1_2.i(ej.b_2.x(modifier, spacing, 0f, spacing, spacing, 2))

    composer.e(-483455358)
    val top = s1.d_2.c
    val columnMeasurePolicy = s1.r_2.a(top, start, composer)
    composer.e(-1323940314)
    val densityLocal = e1_2.e_4
    val density = composer.x(densityLocal) as e4.b_2
    val layoutDirectionLocal = e1_2.k_3
    val layoutDirection = composer.x(layoutDirectionLocal) as e4.j_2
    val viewConfigurationLocal = e1_2.o_3
    val viewConfiguration = composer.x(viewConfigurationLocal) as a4_2
    val nodeFactory = k3.f_2.a_2.b_4
    val measureLayout = y1.b1_2.s(padding)
    val applier = composer.a
    if (applier !is d2.d_2<*>) {
        ah.o2_2.k()
    }
    composer.q()
    if (composer.L) {
        composer.s(nodeFactory)
    } else {
        composer.z()
    }
    composer.x = false
    val setMeasurePolicy = k3.f_2.a_2.e_4
    ah.q2_2.r0(composer, columnMeasurePolicy, setMeasurePolicy)
    val setDensity = k3.f_2.a_2.d_4
    ah.q2_2.r0(composer, density, setDensity)
    val setLayoutDirection = k3.f_2.a_2.f
    ah.q2_2.r0(composer, layoutDirection, setLayoutDirection)
    val setViewConfiguration = k3.f_2.a_2.g
    d5.i_2.a(0, measureLayout, i3.d0_2.d(composer, viewConfiguration, setViewConfiguration, composer), composer, 2058660585, -1163856341)

    composer.e(733328855)
    val boxMeasurePolicy = s1.j_2.c(p2.a_2.a_3.a, false, composer)
    composer.e(-1323940314)
    val density2 = composer.x(densityLocal) as e4.b_2
    val layoutDirection2 = composer.x(layoutDirectionLocal) as e4.j_2
    val viewConfiguration2 = composer.x(viewConfigurationLocal) as a4_2
    val measureLayout2 = y1.b1_2.s(modifier)
    if (applier !is d2.d_2<*>) {
        ah.o2_2.k()
    }
    composer.q()
    if (composer.L) {
        composer.s(nodeFactory)
    } else {
        composer.z()
    }
    composer.x = false
    d5.i_2.a(
        0,
        measureLayout2,
        a2.w3_2.a(
            composer, boxMeasurePolicy, setMeasurePolicy,
            composer, density2, setDensity,
            composer, layoutDirection2, setLayoutDirection,
            composer, viewConfiguration2, setViewConfiguration,
            composer
        ),
        composer,
        2058660585,
        -2137368960
    )

    val padding2 = ej.b_2.x(androidx.activity.t_2.F(modifier, androidx.activity.t_2.z(composer)), 0f, 72f, 0f, 0f, 13)
    composer.e(-483455358)
    val columnMeasurePolicy2 = s1.r_2.a(top, start, composer)
    composer.e(-1323940314)
    val density3 = composer.x(densityLocal) as e4.b_2
    val layoutDirection3 = composer.x(layoutDirectionLocal) as e4.j_2
    val viewConfiguration3 = composer.x(viewConfigurationLocal) as a4_2
    val measureLayout3 = y1.b1_2.s(padding2)
    if (applier !is d2.d_2<*>) {
        ah.o2_2.k()
    }
    composer.q()
    if (composer.L) {
        composer.s(nodeFactory)
    } else {
        composer.z()
    }
    composer.x = false
    d5.i_2.a(
        0,
        measureLayout3,
        a2.w3_2.a(
            composer, columnMeasurePolicy2, setMeasurePolicy,
            composer, density3, setDensity,
            composer, layoutDirection3, setLayoutDirection,
            composer, viewConfiguration3, setViewConfiguration,
            composer
        ),
        composer,
        2058660585,
        -1163856341
    )

    // hasSavedCards is false when the state, the list or its contents are missing, and then the
    // generic payment_methods_screen_title is used.
    val hasSavedCards = (stateValue.value as CheckoutViewModel.CheckoutState?)?.savedPaymentMethods?.isNotEmpty() == true
    val title = sa.b_2.v(if (hasSavedCards) R.string.saved_payment_means else R.string.payment_methods_screen_title, composer)
    composer.e(1241041284)
    val typography = composer.x(ThemeLocals.localTypography) as TypographyStyles
    composer.S(false)
    val headingStyle = typography.uiHeadingLarge
    composer.e(639077797)
    val colorScheme = composer.x(ThemeLocals.localColors) as ColorScheme
    composer.S(false)
    a2.e7_2.c(title, null, colorScheme.surface.primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, headingStyle, composer, 0, 0, 32762)

    composer.e(-721717206)
    // The saved-cards block, including the other_payment_methods heading, is composed only when at
    // least one saved card exists. With none, the method list follows the title directly.
    if ((stateValue.value as CheckoutViewModel.CheckoutState?)?.savedPaymentMethods?.isNotEmpty() == true) {
        val sectionSpacing = 24f
        androidx.activity.t_2.e(s1.p1_2.j(modifier, sectionSpacing), composer, 6)
        val savedPaymentMethods: List<Card>? = (stateValue.value as CheckoutViewModel.CheckoutState?)?.savedPaymentMethods
        composer.e(-721717051)
        if (savedPaymentMethods != null) {
            // Each card is marked selected by equality with paymentMethodSelect.card. Its tap
            // handler ignores the received id and selects the captured card.
            for (card in savedPaymentMethods) {
                val selectedCard: Card? = (stateValue.value as CheckoutViewModel.CheckoutState?)?.paymentMethodSelect?.card
                // The final argument 8 makes cardItem treat actions as null, as its defaults check
                // shows.
                cardItem(card, localContext, card == selectedCard, null, { _: String ->
                    val select = PaymentMethodSelect(card = card)
                    val selectLiveData = checkoutViewModel.paymentMethodSelectLiveData
                    // As in paymentMethodList, j and trackPaymentStep are skipped when select
                    // equals selectLiveData.e(). closeSheet runs in either case.
                    if (select != selectLiveData.e()) {
                        selectLiveData.j(select)
                        checkoutViewModel.trackPaymentStep()
                    }
                    closeSheet()
                    Unit
                }, composer, 72, 8)
                androidx.activity.t_2.e(s1.p1_2.j(modifier, spacing), composer, 6)
            }
        }
        composer.S(false)
        val otherTitle = sa.b_2.v(R.string.other_payment_methods, composer)
        composer.e(1241041284)
        val typography2 = composer.x(ThemeLocals.localTypography) as TypographyStyles
        composer.S(false)
        val uiCopyDefault = typography2.uiCopyDefault
        composer.e(639077797)
        val colorScheme2 = composer.x(ThemeLocals.localColors) as ColorScheme
        composer.S(false)
        val secondaryColor = colorScheme2.surface.secondary
        a2.e7_2.c(otherTitle, ej.b_2.x(modifier, 0f, sectionSpacing, 0f, 0f, 13), secondaryColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, uiCopyDefault, composer, 48, 0, 32760)
    }
    composer.S(false)

    // closeSheet returns dw.k1, so it is wrapped in a lambda that returns Unit to fit
    // paymentMethodList's () -> Unit parameter. The wrapper is rebuilt only when H(closeSheet)
    // returns true or c0() returns the marker.
    composer.e(1157296644)
    val changedClose = composer.H(closeSheet)
    var r2 = composer.c0()
    val empty = d2.g_2.a_2.a
    if (changedClose || r2 == empty) {
        r2 = {
            closeSheet()
            Unit
        }
        composer.G0(r2)
    }
    composer.S(false)
    paymentMethodList(checkoutViewModel, localContext, r2 as () -> Unit, composer, 72)
    androidx.activity.t_2.e(s1.p1_2.j(modifier, 24f), composer, 6)
    composer.S(false)
    composer.S(false)
    composer.S(true)
    composer.S(false)
    composer.S(false)

    val centerHorizontally = p2.a_2.a_3.o
    val padding3 = ej.b_2.x(s1.p1_2.i(modifier), 0f, spacing, 0f, 0f, 13)
    composer.e(-483455358)
    val columnMeasurePolicy3 = s1.r_2.a(s1.d_2.c, centerHorizontally, composer)
    composer.e(-1323940314)
    val density4 = composer.x(e1_2.e_4) as e4.b_2
    val layoutDirection4 = composer.x(e1_2.k_3) as e4.j_2
    val viewConfiguration4 = composer.x(e1_2.o_3) as a4_2
    val nodeFactory2 = k3.f_2.a_2.b_4
    val measureLayout4 = y1.b1_2.s(padding3)
    if (applier !is d2.d_2<*>) {
        ah.o2_2.k()
    }
    composer.q()
    if (composer.L) {
        composer.s(nodeFactory2)
    } else {
        composer.z()
    }
    composer.x = false
    ah.q2_2.r0(composer, columnMeasurePolicy3, k3.f_2.a_2.e_4)
    ah.q2_2.r0(composer, density4, k3.f_2.a_2.d_4)
    ah.q2_2.r0(composer, layoutDirection4, k3.f_2.a_2.f)
    d5.i_2.a(0, measureLayout4, i3.d0_2.d(composer, viewConfiguration4, k3.f_2.a_2.g, composer), composer, 2058660585, -1163856341)
    // A second closeSheet wrapper is cached separately for the bottom ActionButton, which closes
    // the sheet without changing the selection.
    composer.e(1157296644)
    val changed3 = composer.H(closeSheet)
    var r3 = composer.c0()
    if (changed3 || r3 == empty) {
        r3 = {
            closeSheet()
            Unit
        }
        composer.G0(r3)
    }
    composer.S(false)
    ActionButton.actionButton(null, 0L, r3 as () -> Unit, composer, 0, 3)
    b4.k_2.j(composer, false, false, true, false)
    b4.k_2.j(composer, false, false, false, true)
    b4.k_2.j(composer, false, false, false, false)
    composer.S(true)
    composer.S(false)
    composer.S(false)
    // The lambda given to a re-invokes paymentScreen with the same arguments and changed or 1.
    val recompose = composer.V()
    if (recompose != null) {
        recompose.a { nextComposer: d2.g_2, _: Int ->
            paymentScreen(checkoutViewModel, closeSheet, nextComposer, changed or 1)
            Unit
        }
    }
}

/**
 * Renders the payment part of the checkout page under checkout_payment_title. A logged-out user
 * sees the full paymentMethodList with EmptyAction as follow-up, and so does a logged-in user with
 * neither a method nor a card selected. Otherwise the current choice is shown, with a card taking
 * precedence over a method, followed by a choose_payment_means button that calls openSheet.
 */
fun paymentSection(
    checkoutViewModel: CheckoutViewModel,
    userModel: UserModel,
    context: Context?,
    openSheet: () -> Unit,
    parentComposer: d2.g_2,
    changed: Int
) {
    val composer = parentComposer.o(152467412)
    val stateValue = androidx.activity.o_2.B(checkoutViewModel.stateLiveData, composer)
    val title = sa.b_2.v(R.string.checkout_payment_title, composer)
    val bodyStyle = ComposeLocals.typography(composer).body
    val titleColor = ComposeLocals.colors(composer).surface.primary
    val modifier = p2.h_2.a_2.D
    a2.e7_2.c(title, ej.b_2.x(modifier, 0f, 40f, 0f, 0f, 13), titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, bodyStyle, composer, 48, 0, 32760)
    if (userModel.isLoggedIn()) {
        val paymentMethodSelect: PaymentMethodSelect? = (stateValue.value as CheckoutViewModel.CheckoutState?)?.paymentMethodSelect
        val paymentMethod: PaymentMethod? = paymentMethodSelect?.paymentMethod
        // hasSelection is true if either the method or the card of paymentMethodSelect is set. A
        // null state or a null select counts as no selection.
        val hasSelection = paymentMethod != null ||
            (stateValue.value as CheckoutViewModel.CheckoutState?)?.paymentMethodSelect?.card != null
        if (!hasSelection) {
            composer.e(-2016003359)
            paymentMethodList(checkoutViewModel, context, EmptyAction, composer, 456)
            composer.S(false)
        } else {
            composer.e(-2016003219)
            val sectionSpacing = 24f
            androidx.activity.t_2.e(s1.p1_2.j(modifier, sectionSpacing), composer, 6)
            val card: Card? = (stateValue.value as CheckoutViewModel.CheckoutState?)?.paymentMethodSelect?.card
            val empty = d2.g_2.a_2.a
            // When a card is selected, only the card row is shown, and the method branch is
            // skipped even if a method is also set.
            if (card != null) {
                composer.e(-2016003100)
                composer.e(1157296644)
                val changedOpen = composer.H(openSheet)
                var r = composer.c0()
                if (changedOpen || r == empty) {
                    // Tapping the shown card calls openSheet instead of changing the selection;
                    // the id argument is ignored.
                    r = { _: String ->
                        openSheet()
                        Unit
                    }
                    composer.G0(r)
                }
                composer.S(false)
                // selected is always true here because this row shows the current choice.
                cardItem(card, context, true, null, r as (String) -> Unit, composer, 456, 8)
                composer.S(false)
            } else {
                composer.e(-2016002989)
                val paymentMethodSelect2: PaymentMethodSelect? = (stateValue.value as CheckoutViewModel.CheckoutState?)?.paymentMethodSelect
                val paymentMethod2: PaymentMethod? = paymentMethodSelect2?.paymentMethod
                composer.e(1157296644)
                val changed2 = composer.H(openSheet)
                var r2 = composer.c0()
                if (changed2 || r2 == empty) {
                    // Tapping the shown method row also calls openSheet and leaves the selection
                    // unchanged.
                    r2 = { _: String ->
                        openSheet()
                        Unit
                    }
                    composer.G0(r2)
                }
                composer.S(false)
                paymentMethodItem(paymentMethod2, context, r2 as (String) -> Unit, composer, 72)
                val paymentMethod3: PaymentMethod? = (stateValue.value as CheckoutViewModel.CheckoutState?)?.paymentMethodSelect?.paymentMethod
                // The save row is composed only when the selected method's displaySaveCard is
                // true. A null method or a null flag hides it.
                if (paymentMethod3?.displaySaveCard == true) {
                    val saveSpacing = 18f
                    androidx.activity.t_2.e(s1.p1_2.j(modifier, saveSpacing), composer, 6)
                    val start = p2.a_2.a_3.m
                    val fillWidth = s1.p1_2.i(modifier)
                    composer.e(-483455358)
                    val columnMeasurePolicy = s1.r_2.a(s1.d_2.c, start, composer)
                    composer.e(-1323940314)
                    val densityLocal = e1_2.e_4
                    val density = composer.x(densityLocal) as e4.b_2
                    val layoutDirectionLocal = e1_2.k_3
                    val layoutDirection = composer.x(layoutDirectionLocal) as e4.j_2
                    val viewConfigurationLocal = e1_2.o_3
                    val viewConfiguration = composer.x(viewConfigurationLocal) as a4_2
                    val nodeFactory = k3.f_2.a_2.b_4
                    val measureLayout = y1.b1_2.s(fillWidth)
                    val applier = composer.a
                    if (applier !is d2.d_2<*>) {
                        ah.o2_2.k()
                    }
                    composer.q()
                    if (composer.L) {
                        composer.s(nodeFactory)
                    } else {
                        composer.z()
                    }
                    composer.x = false
                    val setMeasurePolicy = k3.f_2.a_2.e_4
                    ah.q2_2.r0(composer, columnMeasurePolicy, setMeasurePolicy)
                    val setDensity = k3.f_2.a_2.d_4
                    ah.q2_2.r0(composer, density, setDensity)
                    val setLayoutDirection = k3.f_2.a_2.f
                    ah.q2_2.r0(composer, layoutDirection, setLayoutDirection)
                    val setViewConfiguration = k3.f_2.a_2.g
                    ah.q2_2.r0(composer, viewConfiguration, setViewConfiguration)
                    composer.h()
                    measureLayout.I(d2.m2_2<k3.f_2>(composer), composer, 0)
                    composer.e(2058660585)
                    composer.e(-1163856341)
                    val centerVertically = p2.a_2.a_3.k
                    composer.e(693286680)
                    val rowMeasurePolicy = s1.i1_2.a(s1.d_2.a, centerVertically, composer)
                    composer.e(-1323940314)
                    val density2 = composer.x(densityLocal) as e4.b_2
                    val layoutDirection2 = composer.x(layoutDirectionLocal) as e4.j_2
                    val viewConfiguration2 = composer.x(viewConfigurationLocal) as a4_2
                    val measureLayout2 = y1.b1_2.s(modifier)
                    if (applier !is d2.d_2<*>) {
                        ah.o2_2.k()
                    }
                    composer.q()
                    if (composer.L) {
                        composer.s(nodeFactory)
                    } else {
                        composer.z()
                    }
                    composer.x = false
                    ah.q2_2.r0(composer, rowMeasurePolicy, setMeasurePolicy)
                    ah.q2_2.r0(composer, density2, setDensity)
                    ah.q2_2.r0(composer, layoutDirection2, setLayoutDirection)
                    ah.q2_2.r0(composer, viewConfiguration2, setViewConfiguration)
                    composer.h()
                    measureLayout2.I(d2.m2_2<k3.f_2>(composer), composer, 0)
                    composer.e(2058660585)
                    composer.e(-678309503)
                    // The first argument passed to a2.h0_2.a is savePaymentAlias, or false when
                    // the state is null. Its lambda hands each Boolean it receives to
                    // savePaymentAliasLiveData.j.
                    val state = stateValue.value as CheckoutViewModel.CheckoutState?
                    a2.h0_2.a(
                        state?.savePaymentAlias ?: false,
                        { checked: Boolean ->
                            checkoutViewModel.savePaymentAliasLiveData.j(checked)
                            Unit
                        },
                        null,
                        false,
                        null,
                        sa.b_2.o(ComposeLocals.colors(composer).brand.main, ComposeLocals.colors(composer).brand.main, ComposeLocals.colors(composer).brand.contrast, composer, 24),
                        composer,
                        0,
                        28
                    )
                    androidx.activity.t_2.e(s1.p1_2.p(modifier, saveSpacing), composer, 6)
                    val resourceText = sa.b_2.v(R.string.checkout_payment_save, composer)
                    val bodySmall = ComposeLocals.typography(composer).bodySmall
                    val textColor = ComposeLocals.colors(composer).surface.primary
                    a2.e7_2.c(resourceText, s1.p1_2.h(modifier, 0.9f), textColor, 0L, null, null, null, 0L, null, b4.h_2(5), 0L, 0, false, 0, null, bodySmall, composer, 48, 0, 32248)
                    b4.k_2.j(composer, false, false, true, false)
                    b4.k_2.j(composer, false, false, false, true)
                    composer.S(false)
                    composer.S(false)
                }
                composer.S(false)
            }
            androidx.activity.t_2.e(s1.p1_2.j(modifier, sectionSpacing), composer, 6)
            // The choose_payment_means button follows both the card branch and the method branch.
            // Its openSheet wrapper is cached the same way as the other callbacks.
            val buttonState = ActionButtonState(sa.b_2.v(R.string.choose_payment_means, composer), null, false)
            composer.e(1157296644)
            val changed3 = composer.H(openSheet)
            var r3 = composer.c0()
            if (changed3 || r3 == empty) {
                r3 = {
                    openSheet()
                    Unit
                }
                composer.G0(r3)
            }
            composer.S(false)
            ActionButtonKt.ActionButton(buttonState, null, r3 as () -> Unit, composer, 0, 2)
            androidx.activity.t_2.e(s1.p1_2.j(modifier, 8f), composer, 6)
            composer.S(false)
        }
    } else {
        // Logged-out users always get the full list, and selection happens only through its row
        // taps.
        composer.e(-2016003359)
        paymentMethodList(checkoutViewModel, context, EmptyAction, composer, 456)
        composer.S(false)
    }
    // The lambda given to a re-invokes paymentSection with the same arguments and changed or 1.
    val recompose = composer.V()
    if (recompose != null) {
        recompose.a { nextComposer: d2.g_2, _: Int ->
            paymentSection(checkoutViewModel, userModel, context, openSheet, nextComposer, changed or 1)
            Unit
        }
    }
}

/**
 * Renders a saved Card as a HybridAttribute inside OverflowMenuButton.RenderMenu. It shows the
 * masked number, an icon looked up by paymentMethodName, an expiration text and the card name. Bit
 * 8 of defaults discards actions: defaults 8 gives null actions and defaults 0 keeps them. The
 * recompose lambda passes on the resulting cardActions with the same defaults.
 */
fun cardItem(
    card: Card,
    context: Context?,
    selected: Boolean,
    actions: List<VerticalDotsAction>?,
    onSelect: ((String) -> Unit)?,
    parentComposer: d2.g_2,
    changed: Int,
    defaults: Int
) {
    val composer = parentComposer.o(-1668482483)
    val cardActions = if ((defaults and 8) != 0) null else actions
    val drawable: Drawable? = if (context != null) {
        val paymentMethodName: String? = card.paymentMethodName
        val iconRes = PaymentIcons.paymentIcons[paymentMethodName]
        if (iconRes != null) d0.a_2.a(context, iconRes) else null
    } else {
        null
    }
    // expirationDate.r is given the pattern "MM/yy". A null date, or a null or blank result,
    // leaves expirationText null. Otherwise the card_expiration text, ": " and the result are
    // passed to a2.p0_2.b.
    val expiration = card.expirationDate?.r("MM/yy")
    composer.e(418191664)
    val expirationText = if (expiration.isNullOrBlank()) {
        null
    } else {
        a2.p0_2.b(sa.b_2.v(R.string.card_expiration, composer), ": ", expiration)
    }
    composer.S(false)
    // name prefers card.name and falls back to paymentMethodName, which may itself be null.
    val name = card.name ?: card.paymentMethodName
    val maskedNumber = card.maskedNumber ?: ""
    val id = card.id ?: ""
    // The onSelect wrapper is rebuilt only when H(onSelect) returns true or c0() returns the
    // marker. A null onSelect gives a wrapper that does nothing.
    composer.e(1157296644)
    val changedCallback = composer.H(onSelect)
    var result = composer.c0()
    if (changedCallback || result == d2.g_2.a_2.a) {
        result = { attributeId: String ->
            onSelect?.invoke(attributeId)
            Unit
        }
        composer.G0(result)
    }
    composer.S(false)
    val callback = result as (String) -> Unit
    OverflowMenuButton.RenderMenu(
        HybridAttribute(maskedNumber, drawable, expirationText, name, true, cardActions, callback, selected, false, true, true, false, id, 1),
        null,
        composer,
        8,
        2
    )
    // The lambda given to a re-invokes cardItem with the same arguments, the filtered cardActions
    // and changed or 1.
    val recompose = composer.V()
    if (recompose != null) {
        recompose.a { nextComposer: d2.g_2, _: Int ->
            cardItem(card, context, selected, cardActions, onSelect, nextComposer, changed or 1, defaults)
            Unit
        }
    }
}
