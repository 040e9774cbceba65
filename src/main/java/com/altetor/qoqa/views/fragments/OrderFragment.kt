/*
 * Shows one order as a Compose screen hosted in a fragment, and turns the order's server-supplied
 * actions into buttons that open dialogs, browsers or other destinations. The view model is built
 * with the purchase id from the navigation arguments, and its command stream is observed once the
 * view exists so it can drive navigation. showOrderDetails draws the preview image, header,
 * timelines and then showActionButtons, whose click handler routes each action key to one private
 * handler. Every handler reads only the given Order and either opens a URL, shows a Material
 * dialog, or navigates through RequestMapper.navigateSafe.
 */
package com.altetor.qoqa.views.fragments

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import colors.appColors
import colors.appTypography
import app.extensions.customerServiceDirections
import media.MediaUrlsHelper
import app.models.LanguageModel
import app.payment.RequestMapper
import app.offer3.ActionButton
import app.offer3.ActionButtonState
import app.screens.BaseFragment
import app.screens.OrderComposeContent
import app.screens.OrderDateSetListener
import app.screens.OrderFragmentArgs
import app.viewmodel2.NavigationViewModel
import app.screens.OrderReferenceDialogListener
import app.screens.OrderToCheckoutAddressesAction
import app.screens.OrderToCouponCodesAction
import app.screens.OrderToEditCancelAction
import app.screens.OrderToOfferDetailArgs
import app.support2.ViewUtils
import app.ui3.TimelineState
import app.ui3.TimelineSection
import app.viewmodel2.OrderViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import timber.log.Timber
import app.widgets.IconKind
import app.widgets.ProgressBox
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Address
import ch.altetor.api.json.CustomerServiceCategory
import ch.altetor.api.json.Order
import coil.compose.AsyncImage
import java.util.regex.Pattern
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.koin.androidx.compose.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class OrderFragment : BaseFragment() {

    internal val args: OrderFragmentArgs by navArgs()

    /**
     * Koin builds the view model with the purchase id as its only parameter, so args must be
     * readable when viewModel is first accessed.
     */
    val viewModel: OrderViewModel by viewModel {
        parametersOf(
            args.purchaseId
        )
    }

    /**
     * These three flags are set once in onCreate from the navigation arguments.
     */
    internal var showInvoiceAction = false
    internal var showPdfAction = false
    internal var showEditAction = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The screen name includes the purchase id, so each order is tracked as its own screen.
        trackScreen("myAccount - orders - ${args.purchaseId}", "myAccount", "account", "all")

        // The flag values come straight from the navigation arguments. Each flag is assigned from
        // an argument whose name differs from its own.
        showInvoiceAction = args.differShipping
        showPdfAction = args.changeShippingAddress
        showEditAction = args.editOrder
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {


        // The ComposeView is built here and returned at the end of this method, after the command
        // observer has been registered.
        val composeView = ComposeView(requireContext()).apply {
            setContent {
                // OrderComposeContent is built from the fragment and this ComposeView, and the
                // result is invoked as the content lambda.
                OrderComposeContent(this@OrderFragment, this)()
            }
        }

        // Observing with viewLifecycleOwner ties the observer to the view, so commands stop
        // reaching the nav controller once the view is destroyed.
        viewModel.commands.observe(
            viewLifecycleOwner,
            NavigationViewModel.NavigationObserver(findNavController())
        )

        return composeView

    }


    /**
     * Renders one button per visible action in the order's action map, in the map's iteration
     * order, with 8 dp between buttons.
     */
    @Composable
    fun showActionButtons(order: Order) {
        // Needed because the Swiss billing handler is a suspend function and cannot be called
        // directly from onClick.
        val scope = rememberCoroutineScope()
        // An action with hidden == null is dropped as well, because only an explicit false passes
        // the filter.
        val actions = order.actions.filterValues { action -> action.hidden == false }

        Column(
            modifier = Modifier.padding(top = 24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            actions.forEach { (key, action) ->
                ActionButton(
                    state = ActionButtonState(action.name, action.iconName?.let {
                        // Icon names without a mapping are logged and give a null icon, so the
                        // button is still shown, only without an icon.
                        when (it) {
                            Order.IconName.EYE -> IconKind.EYE
                            Order.IconName.PACKAGE_SHIPPED -> IconKind.PACKAGE_SHIPPED
                            Order.IconName.PACKAGE_RETURN -> IconKind.PACKAGE_BACK
                            Order.IconName.BILL -> IconKind.BILL
                            Order.IconName.CHECK -> IconKind.CHECK
                            Order.IconName.PENCIL -> IconKind.PENCIL
                            Order.IconName.CALENDAR -> IconKind.CALENDAR
                            Order.IconName.PLUS -> IconKind.ADD
                            Order.IconName.BUBBLE -> IconKind.BUBBLE
                            Order.IconName.DOC_TEXT -> IconKind.DOC
                            Order.IconName.PAGE_VOUCHER_READY -> IconKind.VOUCHER
                            else -> {
                                Timber.e("Unknown icon $it")
                                return@let null
                            }
                        }
                    }, false),
                    onClick = {
                        when (key) {

                            // Keys without a branch do nothing on click, although their button is
                            // still drawn.
                            Order.ActionName.EDIT_ORDER -> openEditOrderDialog(order)
                            Order.ActionName.INVOICE_LINK -> onInvoiceBtnPress(order)
                            Order.ActionName.CHANGE_SHIPPING_ADDRESS -> showShippingAddressDialog(order)
                            Order.ActionName.DIFFER_SHIPPING -> showDeliveryDateDialog(order)
                            Order.ActionName.PDF_URL -> onPdfBtnPress(order)
                            // The coroutine is tied to the composition's scope, so leaving the
                            // screen cancels a pending link lookup.
                            Order.ActionName.SWB_URL -> scope.launch { openSwissBillingInvoice(order) }
                            // The action's savMainCategory is passed on so the help form can open
                            // in the matching category.
                            Order.ActionName.CONTACT_ORDER -> onHelpBtnPress(order, action.savMainCategory)
                            Order.ActionName.RETURN_ORDER -> onReturnBtnPress(order)
                            Order.ActionName.OFFER_LINK -> onOfferLinkBtnPress(order)
                            Order.ActionName.FORCE_COMPLETE -> onReportDeliveredBtnPress(order)
                            Order.ActionName.SEE_COUPON_CODES -> openOfferPage(order)
                            else -> Unit
                        }
                    }
                )


            }
        }

    }

    /**
     * Draws the scrollable order page: preview image, date and reference, then the timelines and
     * the action buttons once either of them has data.
     */
    @Composable
    fun showOrderDetails(order: Order) {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(bottom = 40.dp)
        ) {
            // The image is cropped to a 1.75:1 box that fills the width.
            AsyncImage(
                model = order.previewUrl,
                contentDescription = null,
                modifier = Modifier.aspectRatio(1.75f).fillMaxWidth(),
                contentScale = ContentScale.Crop
            )

            Column(modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)) {
                val languageModel = get<LanguageModel>()
                // Only the German locale uses a dot after the day number. Every other language
                // gets the same pattern without the dot.
                val dateFormat = if (languageModel.language == "de") "dd. MMMM y" else "dd MMMM y"

                // A missing creation date or reference is shown as an empty string inside the
                // formatted text, not as "null".
                Text(
                    text = stringResource(R.string.order_date, order.createdAt?.toString(dateFormat) ?: ""),
                    color = appColors().text.primary,
                    style = appTypography().caption
                )
                Text(
                    text = stringResource(R.string.order_number, order.reference ?: ""),
                    modifier = Modifier.padding(top = 4.dp, bottom = 24.dp),
                    color = appColors().text.primary,
                    style = appTypography().subtitle
                )

                // The progress box is shown only while there are neither timelines nor actions. If
                // there are actions but no timelines, only the buttons are drawn.
                if (!order.timelines.isNullOrEmpty() || order.actions.isNotEmpty()) {
                    val state = order.timelines?.map { timeline ->
                        val imageUrl: String? =
                            timeline.imageUrls?.let {
                                // The first image URL is picked by MediaUrlsHelper from the
                                // timeline's image URLs, and a timeline without image URLs gets
                                // none.
                                MediaUrlsHelper()
                                    .resolve(it, null)
                            }
                        // Events are mapped with their index so the last one can be flagged. With
                        // three events, only index 2 gets isLast = true.
                        TimelineState(
                            title = timeline.title,
                            imageUrl = imageUrl,
                            events = timeline.events?.mapIndexed { idx, event ->
                                TimelineState.Events(
                                    description = event.description,
                                    iconSvg = event.iconSvg,
                                    name = event.text,
                                    date = event.date,
                                    active = event.active == true,
                                    isLast = timeline.events?.let { idx == it.size - 1 }
                                        ?: false,
                                    actionText = event.actionText,
                                    action = {
                                        when (event.actionIdentifier) {
                                            "open_tracking_link" -> {
                                                // The tracking link opens in an outside app with
                                                // FLAG_ACTIVITY_NO_HISTORY, so it does not stay in
                                                // the back stack.
                                                Intent(
                                                    Intent.ACTION_VIEW,
                                                    Uri.parse(event.actionLink)
                                                ).apply {
                                                    flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                                                }.run {
                                                    // context is nullable here: if the fragment is
                                                    // detached when the event is tapped, nothing is
                                                    // started.
                                                    context?.startActivity(this)
                                                }
                                            }
                                            "view_coupon_codes" -> {
                                                // Reuses the same coupon-codes navigation as the
                                                // SEE_COUPON_CODES action button.
                                                openOfferPage(order)
                                            }
                                            else -> {
                                                // Unknown event action identifiers are only logged,
                                                // and the tap has no other effect.
                                                Timber.e("Not implemented ${event.actionIdentifier}!")
                                            }
                                        }
                                    }
                                )
                            }
                        )
                    }

                    // A null timeline list skips this loop and falls through straight to the
                    // action buttons.
                    state?.forEach {

                        TimelineSection(state = it)

                    }
                    showActionButtons(order)
                } else {
                    ProgressBox()
                }
            }
        }

    }

    /**
     * Asks for confirmation before marking the order as delivered. The OK button hands the order
     * to OrderReferenceDialogListener, and Cancel just closes the dialog.
     */
    private fun onReportDeliveredBtnPress(order: Order) {
        val context = requireContext()

        MaterialAlertDialogBuilder(context, ViewUtils.dialogTheme(context)).apply {
            setMessage(R.string.mark_as_delivered_ok)
            setPositiveButton(
                android.R.string.ok, OrderReferenceDialogListener(this@OrderFragment, order)
            )
            setNegativeButton(android.R.string.cancel, null)
        }.show()

    }

    /**
     * Opens the invoice link after giving it an https scheme when it has none. Nothing happens if
     * the order has no invoice link.
     */
    private fun onInvoiceBtnPress(order: Order) {

        val invoiceUrl = order.invoiceLink
        if (invoiceUrl != null) {
            val downloadableUrl: String
            if (Pattern.compile("^//").matcher(invoiceUrl).find()) {
                downloadableUrl = "https:" + invoiceUrl
            } else if (!Pattern.compile("^https?://").matcher(invoiceUrl).find()) {
                downloadableUrl = "https://" + invoiceUrl
            } else {
                downloadableUrl = invoiceUrl
            }


            ViewUtils.openUrl(requireContext(), downloadableUrl)
        }

    }

    /**
     * Applies the same scheme rules as onInvoiceBtnPress, but to the offer's PDF URL. Nothing is
     * opened if there is no offer or no PDF URL.
     */
    private fun onPdfBtnPress(order: Order) {
        val pdfUrl = order.offer?.pdfUrl

        if (pdfUrl != null) {
            val downloadableUrl: String
            if (Pattern.compile("^//").matcher(pdfUrl).find()) {
                downloadableUrl = "https:$pdfUrl"
            } else if (!Pattern.compile("^https?://").matcher(pdfUrl).find()) {
                downloadableUrl = "https://$pdfUrl"
            } else {
                downloadableUrl = pdfUrl

            }
            ViewUtils.openUrl(requireContext(), downloadableUrl)
        }
    }

    /**
     * Opens the offer page for this order's offer. Only privateSale is read from the order; the
     * other flags are passed as fixed values.
     */
    private fun onOfferLinkBtnPress(order: Order) {
        val directions = OrderToOfferDetailArgs(
            order.offer?.id,
            null,
            false,
            false,
            order.privateSale == true,
            false
        )

        // Navigation goes through navigateSafe, like every other handler in this fragment.
        RequestMapper.navigateSafe(this.findNavController(), directions)
    }

    private fun onHelpBtnPress(order: Order, savMainCategory: String?) {
        // If the action's category name does not resolve to a known type, the help form falls back
        // to the ORDERS category.
        val type = CustomerServiceCategory.Type.getByJsonName(savMainCategory)
            ?: CustomerServiceCategory.Type.ORDERS
        val directions = customerServiceDirections(
            type,
            order.reference,
            order.offer?.mosaicOrProductUrl,
            order.offer?.title,
            order.offer?.subtitle,
            order.offer?.websiteIdentifier
        )
        RequestMapper.navigateSafe(this.findNavController(), directions)
    }

    /**
     * Returns go to the customer service form under the WEBSITES category, with the same order and
     * offer details as the help action.
     */
    private fun onReturnBtnPress(order: Order) {
        val type = CustomerServiceCategory.Type.WEBSITES
        val directions = customerServiceDirections(
            type,
            order.reference,
            order.offer?.mosaicOrProductUrl,
            order.offer?.title,
            order.offer?.subtitle,
            order.offer?.websiteIdentifier
        )
        RequestMapper.navigateSafe(this.findNavController(), directions)
    }

    /**
     * Lets the user pick a new delivery date, limited to the order's allowed range, or explains
     * that the date cannot be changed.
     */
    internal fun showDeliveryDateDialog(order: Order) {
        val context = requireContext()

        if (order.deliveryOnModificationAllowed == true) {
            // Without a planned delivery date, the picker opens on today.
            val delivery = order.deliveryOn ?: DateTime()

            // Joda months run from 1 to 12, but DatePickerDialog expects 0 to 11, so March (3) is
            // passed as 2. The chosen date is handled by OrderDateSetListener for this order.
            val datePickerDialog = DatePickerDialog(
                context,
                OrderDateSetListener(this, order),
                delivery.year,
                delivery.chronology.monthOfYear().get(delivery.millis) - 1,
                delivery.chronology.dayOfMonth().get(delivery.millis)
            )
            // The dialog does not expose its picker, so it is read by reflection to set the bounds
            val pickerField = DatePickerDialog::class.java.getDeclaredField("mDatePicker")
            pickerField.isAccessible = true
            val datePicker = pickerField.get(datePickerDialog) as DatePicker?

            if (datePicker != null) {
                // The earliest selectable day is delayMin, or now when it is missing, so past days
                // are not shown as selectable without a lower bound.
                val dateMin = (order.delayMin ?: DateTime()).millis
                datePicker.minDate = dateMin
            }

            if (datePicker != null) {
                var max = order.delayMax

                // With no delayMax from the server, the upper bound is set to ten days after the
                // current moment.
                if (max == null) {
                    val currDate = DateTime()
                    max =
                        currDate.withMillis(currDate.chronology.days().add(currDate.millis, 10))
                }
                val dateMax = max.millis
                datePicker.maxDate = dateMax
            }

            // The bounds are set before show, so the picker opens already limited to the range.
            datePickerDialog.show()


        } else {
            MaterialAlertDialogBuilder(context, ViewUtils.dialogTheme(context)).apply {
                setMessage(R.string.order_change_delivery_date_error)
                setPositiveButton(android.R.string.ok, null)
            }.show()
        }
    }

    /**
     * Opens address selection for the shipping address when the order allows it. Otherwise it
     * shows one of two error messages.
     */
    internal fun showShippingAddressDialog(order: Order) {
        val context = requireContext()
        // The checks run in this order, so an order that allows the change still navigates even if
        // it is paid with Swiss billing.
        if (order.shippingAddressModificationAllowed == true) {
            val addressType = Address.Type.SHIPPING
            // The offer's pickup and phone options are passed on so the address screen offers only
            // what this offer supports. A missing offer counts as false for each option.
            val pickPostAllowed = order.offer?.isPickPostEnabled == true
            val myPostAllowed = order.offer?.isMyPost24Enabled == true
            val phoneRequired = order.offer?.isPhoneRequired == true

            // Besides the address type, the offer options and the order reference, the remaining
            // arguments are fixed values.
            val directions = OrderToCheckoutAddressesAction(
                addressType,
                pickPostAllowed,
                myPostAllowed,
                phoneRequired,
                order.reference,
                null,
                true,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                true
            )

            RequestMapper.navigateSafe(this.findNavController(), directions)
        } else if (order.isSwissBillingPayment == true) {
            MaterialAlertDialogBuilder(context, ViewUtils.dialogTheme(context)).apply {
                setMessage(R.string.order_change_shipping_address_swissbilling_error)
                setPositiveButton(android.R.string.ok, null)
            }.show()
        } else {
            MaterialAlertDialogBuilder(context, ViewUtils.dialogTheme(context)).apply {
                setMessage(R.string.order_change_shipping_address_error)
                setPositiveButton(android.R.string.ok, null)
            }.show()
        }
    }

    /**
     * Opens the edit or cancel screen while the offer is still running. Otherwise it shows a "too
     * late" message with a link to customer service.
     */
    internal fun openEditOrderDialog(order: Order) {
        val context = requireContext()

        // Both a missing offer and a missing isFinished count as finished, so only an explicit
        // false leads to the edit screen.
        if (!(order.offer?.isFinished ?: true)) {

            val customOfferUrl = order.previewUrl


            // The four choice and modal texts come from the EDIT_ORDER action's meta map. Each one
            // is null when that action or key is missing.
            val directions = OrderToEditCancelAction(
                order.reference,
                customOfferUrl,
                (order.total?.toFloat() ?: 0f),
                order.currency,
                order.actions[Order.ActionName.EDIT_ORDER]?.meta?.get(Order.MetaKey.CANCEL_CHOICE),
                order.actions[Order.ActionName.EDIT_ORDER]?.meta?.get(Order.MetaKey.CANCEL_MODAL),
                order.actions[Order.ActionName.EDIT_ORDER]?.meta?.get(Order.MetaKey.EDIT_CHOICE),
                order.actions[Order.ActionName.EDIT_ORDER]?.meta?.get(Order.MetaKey.EDIT_MODAL),
            )


            RequestMapper.navigateSafe(this.findNavController(), directions)
        } else {
            val spanBuilder = SpannableStringBuilder()
            // The message is built as "tooLate link end", with single spaces, so the link starts
            // right after the first string and its space.
            val text = (context.getString(R.string.edit_order_too_late) + " "
                    + context.getString(R.string.edit_order_too_late_link) + " "
                    + context.getString(R.string.edit_order_too_end))
            spanBuilder.append(text)

            // Declared before the span so that its click handler can close the dialog. It is only
            // assigned once the dialog has been shown.
            var dialog: Dialog? = null

            val cs = object : ClickableSpan() {
                override fun onClick(view: View) {

                    val type = CustomerServiceCategory.Type.ORDERS

                    val directions = customerServiceDirections(
                        type,
                        order.reference,
                        order.offer?.mosaicOrProductUrl,
                        order.offer?.title,
                        order.offer?.subtitle,
                        order.offer?.websiteIdentifier
                    )
                    val navController = this@OrderFragment.findNavController()

                    RequestMapper.navigateSafe(navController, directions)

                    // The safe call leaves the dialog open if the span is tapped before the dialog
                    // has been assigned.
                    dialog?.dismiss()
                }
            }

            // The link text is clickable and opens the customer service form
            spanBuilder.setSpan(
                cs, text.indexOf(context.getString(R.string.edit_order_too_late_link)),
                (context.getString(R.string.edit_order_too_late).length
                        + context.getString(R.string.edit_order_too_late_link).length + 1),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val builder = MaterialAlertDialogBuilder(context, ViewUtils.dialogTheme(context)).apply {
                setMessage(spanBuilder)
                setPositiveButton(android.R.string.ok, null)
            }

            // ClickableSpan gets no taps unless the message view uses LinkMovementMethod, and that
            // view is only available after show.
            dialog = builder.show()
            (dialog?.findViewById<TextView>(android.R.id.message))?.movementMethod =
                LinkMovementMethod.getInstance()
        }

    }

    /**
     * Opens the coupon-codes screen for the order's offer, with the order's title and preview
     * image.
     */
    private fun openOfferPage(orderModel: Order) {
        val directions = OrderToCouponCodesAction(
            null,
            orderModel.offer?.id ?: "",
            orderModel.title,
            orderModel.previewUrl,
            false,
            true
        )

        RequestMapper.navigateSafe(this.findNavController(), directions)
    }

    /**
     * Waits for the view model to resolve the Swiss billing invoice URL, and opens a link only if
     * one comes back.
     */
    private suspend fun openSwissBillingInvoice(order: Order) {
        viewModel.getSWBInvoiceLink(order.swissBillingInvoiceUrl)?.let {
            // requireContext is called after the suspension, when the coroutine resumes.
            ViewUtils.openUrl(requireContext(), it)
        }
    }

}
