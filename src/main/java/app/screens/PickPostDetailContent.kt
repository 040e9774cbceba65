package app.screens

import android.content.res.Configuration
import android.content.res.Resources

import app.components.ButtonState
import app.components.Buttons
import app.components.ColumnSupport
import app.components.Dividers
import colors.AppTheme
import app.viewmodels.PickPostDetailViewModel

import ch.alpsoft.qoqa.ui.R

import com.altetor.qoqa.views.fragments.PickPostDetailFragment

/**
 * Builds the pick-post detail screen: a map preview, then name, service and address, a divider,
 * opening periods and the choose button.
 */
class PickPostDetailContent(val fragment: PickPostDetailFragment) : Function2<d2.g_2, Int, Unit> {

    override fun invoke(composer: d2.g_2, changed: Int) {
        // When the change flags show no new input and the composer allows skipping, the previous
        // output is kept and nothing below runs.
        if ((changed and 0xb) == 2 && composer.r()) {
            composer.v()
        } else {
            d2.d0_2.a_5
            val modifier = p2.h_2.a_2.D
            val rootModifier = ah.q2_2.p(
                androidx.activity.t_2.F(s1.p1_2.g(modifier), androidx.activity.t_2.z(composer)),
                AppTheme.colors(composer).background.primary
            )
            // Every group opened in this method is closed by the F and G calls at its end. Adding
            // or removing a nested column means changing both places by the same count.
            composer.e(-483455358)
            val verticalArrangement = s1.d_2.c
            val horizontalAlignment = p2.a_2.a_3.m
            val rootPolicy = s1.r_2.a(verticalArrangement, horizontalAlignment, composer)
            composer.e(-1323940314)
            val localDensity = androidx.compose.ui.platform.e1_2.e_4
            val rootDensity = composer.x(localDensity) as e4.b_2
            val localLayoutDirection = androidx.compose.ui.platform.e1_2.k_3
            val rootLayoutDirection = composer.x(localLayoutDirection) as e4.j_2
            val localViewConfiguration = androidx.compose.ui.platform.e1_2.o_3
            val rootViewConfiguration = composer.x(localViewConfiguration) as androidx.compose.ui.platform.a4_2
            val nodeFactory = k3.f_2.a_2.b_4
            val rootContent = y1.b1_2.s(rootModifier)
            // Layout nodes can only be emitted into the expected applier type. Any other applier
            // throws here.
            if (composer.u() !is d2.d_2) {
                ah.o2_2.k()
                throw NullPointerException()
            }
            composer.q()
            // The node is created only on first composition; later passes reuse the existing one.
            if (composer.l()) {
                composer.s(nodeFactory)
            } else {
                composer.z()
            }
            composer.t()
            val setMeasurePolicy = k3.f_2.a_2.e_4
            // Measure policy, density and layout direction are written onto the node before its
            // content runs.
            ah.q2_2.r0(composer, rootPolicy, setMeasurePolicy)
            val setDensity = k3.f_2.a_2.d_4
            ah.q2_2.r0(composer, rootDensity, setDensity)
            val setLayoutDirection = k3.f_2.a_2.f
            ah.q2_2.r0(composer, rootLayoutDirection, setLayoutDirection)
            val setViewConfiguration = k3.f_2.a_2.g
            k3.x_2.b(0, rootContent, b0.b_2.b(composer, rootViewConfiguration, setViewConfiguration, composer), composer,
                    2058660585, -1163856341)
            // The width is in pixels, not dp. For example, 360 dp at density 3 gives 1080 px wide
            // and 540 px high.
            val point = fragment.getArgs().pickPostPoint
            // Static map preview sized to the screen width, half as high
            val mapWidth = ((composer.x(androidx.compose.ui.platform.j0_2.a_5) as Configuration).screenWidthDp
                    * Resources.getSystem().displayMetrics.density).toInt()
            val latitude = point.latitude
            val longitude = point.longitude
            val mapHeight = mapWidth / 2
            val markerLatitude = point.latitude
            val markerLongitude = point.longitude
            // The same point is used as centre and marker, so the marker always sits in the middle
            // of the image.
            val mapUrl = "https://maps.googleapis.com/maps/api/staticmap?center=" + latitude + "," + longitude +
                    "&zoom=15&size=" + mapWidth + "x" + mapHeight +
                    "&scale=2&maptype=roadmap&markers=icon:https://static.shop.example/CUSTOMS/icons/icon_marker.png|" +
                    markerLatitude + "," + markerLongitude + "&key=YOUR_GOOGLE_MAPS_API_KEY"
            val topCenter = p2.a_2.a_3.e
            val contentScale = i3.f_2.a_2.a
            // Tapping the map runs PickPostMapClickAction with the point from the navigation
            // arguments.
            l8.n_2.a(mapUrl, null, p1.s_2.d(s1.p1_2.i(ye.r9_2.k(modifier, 2.25f)), false,
                    PickPostMapClickAction(point, fragment), 7), null, null,
                    topCenter, contentScale, 0.0f, null, 0, composer, 1769520, 920)
            val textColor = AppTheme.colors(composer).text.primary
            // The info column wraps the text column, which adds 16 of horizontal padding only.
            val infoPolicy = ColumnSupport.startColumn(composer, -483455358, verticalArrangement, horizontalAlignment,
                    composer, -1323940314)
            val infoDensity = composer.x(localDensity) as e4.b_2
            val infoLayoutDirection = composer.x(localLayoutDirection) as e4.j_2
            val infoViewConfiguration = composer.x(localViewConfiguration) as androidx.compose.ui.platform.a4_2
            val infoContent = y1.b1_2.s(modifier)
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
            k3.x_2.b(0, infoContent, a2.d1_2.b(composer, composer, infoPolicy, setMeasurePolicy, composer, infoDensity,
                    setDensity, composer, infoLayoutDirection, setLayoutDirection, composer, infoViewConfiguration,
                    setViewConfiguration, composer), composer, 2058660585, -1163856341)
            val horizontalPadding = 16f
            val textsModifier = ej.b_2.v(modifier, horizontalPadding, 0.0f, 2)
            val textsPolicy = ColumnSupport.startColumn(composer, -483455358, verticalArrangement, horizontalAlignment,
                    composer, -1323940314)
            val textsDensity = composer.x(localDensity) as e4.b_2
            val textsLayoutDirection = composer.x(localLayoutDirection) as e4.j_2
            val textsViewConfiguration = composer.x(localViewConfiguration) as androidx.compose.ui.platform.a4_2
            val textsContent = y1.b1_2.s(textsModifier)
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
            k3.x_2.b(0, textsContent, a2.d1_2.b(composer, composer, textsPolicy, setMeasurePolicy, composer, textsDensity,
                    setDensity, composer, textsLayoutDirection, setLayoutDirection, composer, textsViewConfiguration,
                    setViewConfiguration, composer), composer, 2058660585, -1163856341)
            val name = point.name
            // A missing name or service is shown as empty text rather than skipping the row, so
            // the layout keeps its shape.
            val displayName = name ?: ""
            val titleStyle = AppTheme.typography(composer).title
            val sectionSpacing = 24f
            a2.e7_2.c(displayName, ej.b_2.v(modifier, 0.0f, sectionSpacing, 1), textColor, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, null, titleStyle, composer, 48, 0, 32760)
            val service = point.service
            a2.e7_2.c(service ?: "", null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    null, AppTheme.typography(composer).body, composer, 0, 0, 32762)
            val textualAddress = point.textualAddress
            val captionStyle = AppTheme.typography(composer).caption
            a2.e7_2.c(textualAddress, ej.b_2.x(modifier, 0.0f, 0.0f, 0.0f, sectionSpacing, 7), textColor, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, null, captionStyle, composer, 48, 0, 32760)
            // These calls close the text and info columns, so the divider and the schedule become
            // siblings of the map.
            composer.F()
            composer.F()
            composer.G()
            composer.F()
            composer.F()
            Dividers.divider(null, composer, 0, 1)
            val scheduleModifier = ej.b_2.v(modifier, horizontalPadding, 0.0f, 2)
            composer.e(-483455358)
            val schedulePolicy = s1.r_2.a(verticalArrangement, horizontalAlignment, composer)
            composer.e(-1323940314)
            val scheduleDensity = composer.x(localDensity) as e4.b_2
            val scheduleLayoutDirection = composer.x(localLayoutDirection) as e4.j_2
            val scheduleViewConfiguration = composer.x(localViewConfiguration) as androidx.compose.ui.platform.a4_2
            val scheduleContent = y1.b1_2.s(scheduleModifier)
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
            k3.x_2.b(0, scheduleContent, a2.d1_2.b(composer, composer, schedulePolicy, setMeasurePolicy, composer,
                    scheduleDensity, setDensity, composer, scheduleLayoutDirection, setLayoutDirection, composer,
                    scheduleViewConfiguration, setViewConfiguration, composer), composer, 2058660585, -1163856341)
            val scheduleTitle = fragment.getString(R.string.pickpost_schedule)
            val bodyStyle = AppTheme.typography(composer).body
            val scheduleTitleModifier = ej.b_2.x(modifier, 0.0f, sectionSpacing, 0.0f, 8f, 5)
            a2.e7_2.c(scheduleTitle, scheduleTitleModifier, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, null, bodyStyle, composer, 48, 0, 32760)
            // Until the state holds a point, the list is empty and no periods are shown.
            val uiState = androidx.activity.o_2.B((fragment.viewModel as PickPostDetailViewModel).uiState, composer)
                    .value as PickPostDetailViewModel.UiState?
            val openPeriods = uiState?.pickPostPoint?.openPeriods ?: emptyList()
            fragment.showOpenPeriods(openPeriods, fragment.s(), composer, 584)
            androidx.activity.t_2.e(s1.p1_2.j(modifier, sectionSpacing), composer, 6)
            val chooseLabel = sa.b_2.v(R.string.pickpost_choose_point, composer)
            // The button uses the point from the navigation arguments, not the one from the
            // view-model state.
            Buttons.button(ButtonState(chooseLabel, null, true, 2, 0, null, null, false,
                    PickPostChooseAction(point, fragment), 112), s1.p1_2.i(modifier), composer, 48, 0)
            androidx.activity.t_2.e(s1.p1_2.j(modifier, 40f), composer, 6)
            // These calls close the schedule column and then the root column, in the reverse order
            // of opening.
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
            composer.F()
            composer.F()
            composer.G()
            composer.F()
            composer.F()
        }
    }
}
