/*
 * Builds a scrollable settings-style screen in Jetpack Compose and hosts it in a fragment through
 * a ComposeView. Server-delivered link sections, a voucher flag and an offer come from the
 * fragment-scoped view model as LiveData, observed as Compose state so the screen recomposes when
 * they change. Five render functions are called in a fixed order inside one scrolling column, and
 * that order is the top-to-bottom order on screen. Each row hands its click to an action object
 * built from this fragment, and a looping animation with credit text closes the list.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import app.api.ApiService
import ch.alpsoft.qoqa.ui.R
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import app.ui.components.ButtonActionListState
import app.ui.components.CountdownText
import app.ui.components.FieldSection
import app.di.DebugInfoNotifier
import java.nio.ByteBuffer
import app.models.AppPreferences
import app.models.LanguageModel
import app.models.UserModel
import app.models.WebsitesRepository
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.screens.BaseFragment
import app.screens.OpenOtherLinkLambda
import app.screens.OpenVouchersAction
import app.screens.OpenWebviewCoroutine
import app.screens.OtherConceptClick
import app.screens.OtherLegalNoticesAction
import app.screens.OtherOffersHistoryNavAction
import app.screens.OtherOpenSupportSos
import app.screens.OtherSupportNavAction
import screens.PawClickAction
import screens.SearchSelectionCoroutineRate
import app.screens.SetBrandsTitle
import colors.AppTheme
import colors.ProvideTheme
import app.ui.components.StateCard
import app.ui.components.ToolbarState
import app.viewmodel2.OfferSpaceViewModel2 as OfferSpaceViewModel

class OtherFragment : BaseFragment() {

    /**
     * Each `by inject` is lazy: Koin resolves the dependency on first access, not when the
     * fragment is constructed.
     */
    internal val sharedPrefs by inject<LanguageModel>()
    val trackerService by inject<AppPreferences>()
    internal val cartService by inject<UserModel>()
    internal val supportService by inject<DebugInfoNotifier>()
    internal val cms by inject<ApiService>()
    internal val sharedProductService by inject<WebsitesRepository>()

    /**
     * Scoped to this fragment, so the same view model instance and its LiveData outlive
     * configuration changes that recreate the view.
     */
    private val vm by viewModel<OfferSpaceViewModel>()

    init {
        // Runs once per fragment instance, at construction and before any view exists, so
        // recreating the view does not track the screen again.
        trackScreen("others", "others", "others", "all")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            // In the app's theme, under a toolbar titled "Other" (as OtherFragmentContent2 frames it).
            ProvideTheme { StateCard(ToolbarState(stringResource(R.string.other_title), action = null)) {
            // Vertical scrolling is needed because the stacked sections can be taller than the
            // screen.
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                renderLinks()
                renderLegalSection()
                renderRateSection()
                renderSupportSection()
                renderFooter()
            }
            } }
        }
    }

    fun openWebview(title: String?, url: String?) {
        // launchWhenStarted runs the block only while the lifecycle is at least STARTED, suspends
        // it when stopped and cancels it on destroy, so a tap made while the screen is leaving
        // does not open the page in the background.
        lifecycleScope.launchWhenStarted(OpenWebviewCoroutine(this, title, url))
    }

    // Link sections delivered by the server, each link with an optional SVG icon
    @Composable
    fun renderLinks() {
        // observeAsState starts as null until the LiveData delivers a value.
        val sections by vm.links.observeAsState()

        Column {
            // While sections is null nothing is drawn. Each section gets a 40dp gap, its header
            // and a 16dp gap, and its links are spaced 8dp apart.
            sections?.forEach { section ->
                Spacer(modifier = Modifier.height(40.dp))
                // A missing title becomes an empty header rather than hiding the section.
                CountdownText(section.title ?: "")
                Spacer(modifier = Modifier.height(16.dp))
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // A null content list draws no rows. The SVG text is turned into bytes with
                    // Kotlin's default UTF-8 and wrapped in a ByteBuffer as the row's icon model,
                    // and a link without iconSvg passes a null model.
                    section.content?.forEach { link ->
                        val buffer = link.iconSvg?.let { ByteBuffer.wrap(it.toByteArray()) }
                        FieldSection(
                            ButtonActionListState(
                                link.title ?: "",
                                model = buffer,
                                onClick = OpenOtherLinkLambda(this@OtherFragment, link)
                            )
                        )
                    }
                }
            }
        }
    }

    @Composable
    fun renderLegalSection() {
        Spacer(modifier = Modifier.height(40.dp))
        CountdownText(stringResource(R.string.other_header_informations))
        Spacer(modifier = Modifier.height(16.dp))
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            FieldSection(
                ButtonActionListState(
                    stringResource(R.string.other_legal_notices),
                    drawable = R.drawable.cgv_active,
                    onClick = OtherLegalNoticesAction(this@OtherFragment)
                )
            )

            FieldSection(
                ButtonActionListState(
                    stringResource(R.string.history_of_offers),
                    drawable = R.drawable.calendar_active,
                    onClick = OtherOffersHistoryNavAction(this@OtherFragment)
                )
            )

            // The vouchers row depends on this flag: null, before any value arrives, and false
            // both hide the row.
            val hasVouchers by vm.hasOfferVouchers.observeAsState()

            if (hasVouchers == true) {
                // Without `by`, this keeps the State object itself, so the action receives the
                // holder and can read whatever offer value is current at click time instead of a
                // copy taken during composition.
                val offers = vm.offer.observeAsState()

                FieldSection(
                    ButtonActionListState(
                        stringResource(R.string.offer_vouchers),
                        drawable = R.drawable.gift_active,
                        onClick = OpenVouchersAction(this@OtherFragment, offers)
                    )
                )
            }

            // This row and the concept row below are always shown and follow the optional vouchers
            // row, so their position shifts by one row when vouchers appear.
            FieldSection(
                ButtonActionListState(
                    stringResource(R.string.other_our_brands),
                    drawable = R.drawable.lightbulb_primary,
                    onClick = SetBrandsTitle(this@OtherFragment)
                )
            )

            FieldSection(
                ButtonActionListState(
                    stringResource(R.string.other_concept),
                    drawable = R.drawable.info_alt_active,
                    onClick = OtherConceptClick(this@OtherFragment)
                )
            )
        }
    }

    @Composable
    fun renderRateSection() {
        Spacer(modifier = Modifier.height(40.dp))
        CountdownText(stringResource(R.string.other_header_review))
        Spacer(modifier = Modifier.height(16.dp))
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // This column uses the same 40dp, header, 16dp and 8dp spacing as the legal section,
            // so the two read as matching blocks.
            FieldSection(
                ButtonActionListState(
                    stringResource(R.string.other_rate_app),
                    drawable = R.drawable.rating_active,
                    onClick = SearchSelectionCoroutineRate(this@OtherFragment)
                )
            )

            FieldSection(
                ButtonActionListState(
                    stringResource(R.string.other_report_issue),
                    drawable = R.drawable.ic_icon_bugreport_active,
                    onClick = OtherOpenSupportSos(this@OtherFragment)
                )
            )
        }
    }

    @Composable
    fun renderSupportSection() {
        Spacer(modifier = Modifier.height(40.dp))
        CountdownText(stringResource(R.string.other_header_support))
        Spacer(modifier = Modifier.height(16.dp))
        // The only row in this section, so it is placed directly with no spaced column around it.
        FieldSection(
            ButtonActionListState(
                stringResource(R.string.other_contact_and_support),
                drawable = R.drawable.bubble_active,
                onClick = OtherSupportNavAction(this@OtherFragment)
            )
        )
    }

    // Looping paws animation with the credits and the app version laid over it
    @Composable
    fun renderFooter() {
        Box(
            modifier = Modifier.padding(top = 64.dp),
        ) {
            // The composition is null while the asset file loads, and the animation draws nothing
            // until it is ready.
            val composition by rememberLottieComposition(LottieCompositionSpec.Asset("lottie/paws_left_right.json"))
            // Int.MAX_VALUE iterations makes the animation repeat for as long as it is on screen.
            LottieAnimation(
                composition = composition,
                modifier = Modifier.fillMaxWidth().padding(2.5f.dp),
                iterations = Int.MAX_VALUE,
            )

            // As the second child of the Box, this column is drawn on top of the animation and
            // pinned to its top center.
            Column(
                modifier = Modifier.align(Alignment.TopCenter).fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.padding(bottom = 18.dp)
                ) {
                    Text(
                        text = "Made with",
                        color = AppTheme.colors.palette.granite,
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.small,
                    )

                    // The paw icon is the only tappable part of the footer. It is 24dp, tinted
                    // with the accent colour and clipped to the round shape.
                    Icon(
                        painter = painterResource(R.drawable.paw_active),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .clickable(onClick = PawClickAction(this@OtherFragment))
                            .clip(AppTheme.shapes.round),
                        tint = AppTheme.colors.palette.accent,
                    )

                    Text(
                        text = "in Sampleville by ExampleShop",
                        color = AppTheme.colors.palette.granite,
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.small,
                    )
                }

                // This version text is a fixed literal, not read from the build, so it changes
                // only when edited here.
                Text(
                    text = "4.210.0-046ea40f5",
                    color = AppTheme.colors.palette.granite,
                    style = AppTheme.typography.small,
                )
            }
        }
    }

}
