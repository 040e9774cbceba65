/*
 * Builds the scrollable payment-success column by driving the Composer by hand: a column layout
 * node is created or reused, then its children are emitted inside balanced replaceable groups.
 * Fragment view-model fields choose the content: a header while not ready, the body, a
 * date-selection block only for shippable offers, then either PaymentSuccess or AccountSection
 * depending on whether pseudoState holds a user. A back-to-offers button and an optional survey
 * close the column. The constructor's states and callbacks are handed straight to the child
 * handlers, so the caller and those handlers work on the same state objects.
 */
package app.checkout2

import android.content.Context
import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController

import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json_api.Offer

import com.altetor.qoqa.views.fragments.payment_success.CheckoutPaymentSuccessFragment

import components.DatePickerDialog
import app.ui.components.DatePickerState
import components.StandardButton
import app.ui.components.StandardButtonState

import kotlinx.coroutines.Job

import org.joda.time.DateTime

import app.screens.SurveyEntryPointState
import survey.showSurvey

import app.viewmodel2.CheckoutPaymentSuccessViewModel
import app.viewmodel2.SurveyViewModel

import app.checkout.ui.WebViewUrlOpener

/**
 * Implements (Composer, Int) -> Unit so it can be passed where a composable lambda is expected.
 * pseudoState and surveyState are read through value during composition, so a change to either
 * recomposes this content; the other states are only passed on.
 */
class PaymentSuccessContent(
    private val fragment: CheckoutPaymentSuccessFragment,
    private val onNoUserAction: () -> Job,
    private val onUserAction: () -> Job,
    private val isDateSelectionNeeded: MutableState<Boolean>,
    private val pseudoFlagAction: () -> Job,
    private val showErrorAction: () -> Job,
    private val pseudoState: State<CheckoutPaymentSuccessViewModel.State?>,
    private val addressVisible: MutableState<String>,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val surveyState: State<SurveyViewModel.SurveyState?>
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        int: Int
    ) {
        // Content is emitted unless the flags masked with 11 equal 2 and the composer reports
        // skipping; only in that case does the else branch jump to the group end and keep the
        // previous output.
        if ((int and 11) != 2 || !composer.skipping) {
            // Scroll position starts at 0 and is remembered, so it survives recomposition of this
            // column.
            val scrollState = rememberScrollState(0, composer, 0, 1)
            val modifier = Modifier.verticalScroll(scrollState)
            val fragment = this.fragment
            // Scrollable column, emitted inline
            composer.startReplaceableGroup(-483455358)
            // Children stack from the top and align to the start edge; this policy is stored on
            // the node below.
            val policy = columnMeasurePolicy(
                Arrangement.Top,
                Alignment.Start,
                composer,
                0
            )
            // The density, layout direction and view configuration read here are copied onto the
            // layout node, so it measures with the current composition locals.
            composer.startReplaceableGroup(-1323940314)
            val localDensity = composer.consume(LocalDensity)
            val localLayoutDirection = composer.consume(LocalLayoutDirection)
            val localViewConfiguration = composer.consume(LocalViewConfiguration)
            val factory = ComposeUiNode.Constructor
            val template = materializerOf(modifier)
            // Emitting a layout node needs an Applier; otherwise invalidApplier is called and none
            // of the content below is emitted.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            } else {
                composer.startReusableNode()
                // On first composition a new node is built from ComposeUiNode.Constructor; on
                // recomposition the node already in the slot table is reused.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                // Reuse is paused while the measure policy and locals are written and resumed
                // right after, bracketing only the property updates.
                composer.disableReusing()
                Updater<ComposeUiNode>(composer).set(policy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localDensity, ComposeUiNode.SetDensity)
                Updater<ComposeUiNode>(composer).set(localLayoutDirection, ComposeUiNode.SetLayoutDirection)
                Updater<ComposeUiNode>(composer).set(localViewConfiguration, ComposeUiNode.SetViewConfiguration)
                composer.enableReusing()
                // Applies the scroll modifier to the node before any child is emitted.
                template(SkippableUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-1163856341)
                // MotionHeader appears only while the view model is not ready; the surrounding
                // group keeps the slot layout the same whether it appears or not.
                composer.startReplaceableGroup(454458794)
                if (!fragment.viewModel.ready) {
                    MotionHeader(composer, 0)
                }
                composer.endReplaceableGroup()
                PaymentSuccessBody(
                    fragment.viewModel.ready,
                    fragment.viewModel.orderId,
                    composer,
                    0
                )
                // This group opens and closes whatever the offer type, so a null or non-shippable
                // offer just leaves it empty.
                composer.startReplaceableGroup(454459027)
                // A null offer makes the comparison false, so the date-selection block is skipped.
                if (fragment.viewModel.offer?.materialization == Offer.Type.SHIPPABLE) {
                    composer.startReplaceableGroup(-492369756)
                    // A Boolean state starting at false is created on the first pass and reused
                    // afterwards; it gates the date picker and is also handed to
                    // GuardSelectedHandler.
                    var remembered = composer.rememberedValue()
                    if (remembered == Composer.Empty) {
                        remembered = mutableStateOf(false)
                        composer.updateRememberedValue(remembered)
                    }
                    composer.endReplaceableGroup()
                    val mutableState = remembered as MutableState<Boolean>
                    composer.startReplaceableGroup(454459223)
                    if (mutableState.value) {
                        val handler = DateSelectedHandler(fragment)
                        composer.startReplaceableGroup(1157296644)
                        // The dismiss action is rebuilt only when the state object differs from
                        // the last pass or nothing was remembered yet; otherwise the cached
                        // instance is reused, so DatePickerState keeps getting the same callback.
                        val changed = composer.changed(mutableState)
                        val onDismiss = composer.rememberedValue()
                        val onDismiss2 =
                            if (changed || onDismiss == Composer.Empty) {
                                val onDismiss = DismissDatePickerAction(mutableState)
                                composer.updateRememberedValue(onDismiss)
                                onDismiss
                            } else {
                                onDismiss
                            }
                        composer.endReplaceableGroup()
                        val onDismiss3 = onDismiss2 as Function0<Unit>
                        // Both view-model date strings are parsed with Joda and turned into epoch
                        // milliseconds; a string that does not parse throws here, during
                        // composition.
                        val startDate = DateTime.parse(fragment.viewModel.startDate)
                        val estimatedDateMillis = startDate.millis
                        val endDate = DateTime.parse(fragment.viewModel.endDate)
                        val endDateMillis = endDate.millis

                        // The dialog receives the start millis, then the end millis, together with
                        // the selection and dismiss callbacks.
                        DatePickerDialog(
                            DatePickerState(
                                handler,
                                onDismiss3,
                                estimatedDateMillis,
                                endDateMillis
                            ),
                            null,
                            composer,
                            0,
                            2
                        )
                    }
                    composer.endReplaceableGroup()
                    // A new GuardSelectedHandler is built on each pass around the constructor
                    // states plus the picker flag, so it holds the same picker state object as the
                    // dialog above.
                    CalendarPicker(
                        fragment.checkoutViewModel,
                        fragment.viewModel.hours,
                        fragment.viewModel.ready,
                        fragment.viewModel.date,
                        GuardSelectedHandler(
                            fragment,
                            isDateSelectionNeeded,
                            pseudoFlagAction,
                            showErrorAction,
                            pseudoState,
                            mutableState,
                            addressVisible
                        ),
                        composer,
                        8
                    )
                    // WarningRouter gets the same constructor states as GuardSelectedHandler but
                    // not the picker flag.
                    WarningMessageHandler(
                        fragment.checkoutViewModel,
                        fragment.viewModel.hours,
                        fragment.viewModel.message,
                        WarningRouter(
                            fragment,
                            isDateSelectionNeeded,
                            pseudoFlagAction,
                            showErrorAction,
                            pseudoState,
                            addressVisible
                        ),
                        composer,
                        520
                    )
                }
                composer.endReplaceableGroup()
                // A null state or a state without a user leads to AccountSection; only a present
                // user shows PaymentSuccess.
                if (pseudoState.value?.user != null) {
                    composer.startReplaceableGroup(454463353)
                    composer.startReplaceableGroup(-492369756)
                    // onNoUserAction is invoked once when this branch is first composed and its
                    // Job is remembered; it runs again only if the branch leaves composition and
                    // comes back.
                    if (composer.rememberedValue() == Composer.Empty) {
                        composer.updateRememberedValue(onNoUserAction.invoke())
                    }
                    composer.endReplaceableGroup()
                    PaymentSuccess(
                        fragment.checkoutViewModel,
                        fragment.activity,
                        fragment.findNavController(),
                        fragment.viewModel.address,
                        fragment.viewModel.offer?.title,
                        fragment.viewModel.offer?.mosaicOrProductUrl,
                        fragment.user.value.user?.hasPseudo == true,
                        fragment.viewModel.ready,
                        composer,
                        584
                    )
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(454464166)
                    // ShowOffers gets the activity-result launcher and OpenLogin the current
                    // Context, each with the fragment; both are rebuilt on every pass.
                    val context = composer.consume(LocalContext) as Context
                    AccountSection(
                        fragment.checkoutViewModel,
                        fragment.viewModel.hours,
                        fragment.viewModel.error,
                        fragment.findNavController(),
                        fragment.viewModel.address,
                        fragment.viewModel.code,
                        onUserAction,
                        ShowOffers(launcher, fragment),
                        OpenLogin(context, fragment),
                        composer,
                        4104
                    )
                    composer.endReplaceableGroup()
                }
                // With a user the button gets 16 dp on the sides and 40 dp below with no top gap;
                // without one it gets 16 dp sides and 48 dp above and below, the positional order
                // being start, top, end, bottom.
                val buttonPadding = if (pseudoState.value?.user != null) {
                    Modifier.padding(start = 16.dp, end = 16.dp, bottom = 40.dp)
                } else {
                    Modifier.padding(16.dp, 48.dp, 16.dp, 48.dp)
                }
                val text = stringResource(R.string.payment_success_back_to_offers, composer, 0)
                // A new NavigateToOffersAction is made on each pass; clicking pops back to the
                // offers mosaic.
                val onButtonClick = NavigateToOffersAction(fragment)
                StandardButton(
                    StandardButtonState(
                        text = text,
                        icon = null,
                        isEnabled = true,
                        style = 3,
                        isLoading = false,
                        onButtonClick = onButtonClick
                    ),
                    buttonPadding.fillMaxWidth(),
                    composer,
                    0,
                    0
                )
                // The survey entry is emitted only when the survey state holds a current survey;
                // requireActivity throws if the fragment is not attached to an activity at that
                // moment.
                val survey = surveyState.value?.currentSurvey
                if (survey != null) {
                    val activity = fragment.requireActivity()
                    val urlOpener = WebViewUrlOpener(activity)
                    showSurvey(
                        SurveyEntryPointState(
                            survey,
                            urlOpener,
                            PaddingValues(start = 16.dp, end = 16.dp, bottom = 40.dp)
                        ),
                        null,
                        composer,
                        8,
                        2
                    )
                }
                // These four ends and endNode close, in reverse order, the groups opened before
                // and around the node; adding or removing a start above needs a matching end here.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
        } else {
            // Nothing changed and the composer allows skipping, so the previously emitted column
            // is kept as is.
            composer.skipToGroupEnd()
        }
    }
}
