/*
 * Builds the detail screen for one pick-post point inside a single vertically scrolling column.
 * The point comes from fragment.viewModel.pickPostPoint and fills a static map image plus the
 * name, service and address. The opening periods come from fragment.searchViewModel's mediator,
 * which is observed so the schedule follows its updates. Tapping the map runs
 * OpenMapsIntentAction, and the button runs PickPostChooseAction; both receive the same point and
 * fragment.
 */
package app.screens

import android.content.res.Resources

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.StandardButton
import app.ui.components.StandardButtonState
import coil.compose.AsyncImage
import colors.AppTheme
import components.SectionDivider

import ch.alpsoft.qoqa.ui.R

import com.altetor.qoqa.views.fragments.PickPostDetailFragment

class PickPostDetailContent(val fragment: PickPostDetailFragment) {

    @Composable
    operator fun invoke() {
            val modifier = Modifier
            // rememberScrollState keeps the scroll offset across recompositions.
            val rootModifier = modifier.fillMaxSize().verticalScroll(rememberScrollState())
                .background(AppTheme.colors.background.primary)
            Column(rootModifier) {
            val point = fragment.viewModel.pickPostPoint
            // Static map preview sized to the screen width, half as high
            val mapWidth = (LocalConfiguration.current.screenWidthDp
                    * Resources.getSystem().displayMetrics.density).toInt()
            val latitude = point.latitude
            val longitude = point.longitude
            // For example, a 360 dp wide screen at density 3.0 gives a mapWidth of 1080 and a
            // mapHeight of 540 pixels. Integer division drops the half on odd widths, so a width
            // of 1081 also gives 540.
            val mapHeight = mapWidth / 2
            val markerLatitude = point.latitude
            val markerLongitude = point.longitude
            // The map center and its single marker use the same coordinates, and the size
            // parameter carries the pixel width and height computed above.
            val mapUrl = "https://maps.googleapis.com/maps/api/staticmap?center=" + latitude + "," + longitude +
                    "&zoom=15&size=" + mapWidth + "x" + mapHeight +
                    "&scale=2&maptype=roadmap&markers=icon:https://static.shop.example/CUSTOMS/icons/icon_marker.png|" +
                    markerLatitude + "," + markerLongitude + "&key=YOUR_GOOGLE_MAPS_API_KEY"
            // The image box is 2.25 times wider than it is tall, which is flatter than the 2:1 map
            // requested. Crop therefore fills the width and trims the extra height, and TopCenter
            // keeps the top of the image.
            AsyncImage(mapUrl, null, modifier.aspectRatio(2.25f).fillMaxWidth().clickable(onClick = OpenMapsIntentAction(point, fragment)),
                    alignment = Alignment.TopCenter, contentScale = ContentScale.Crop)
            val textColor = AppTheme.colors.text.primary
            val horizontalPadding = 16f
            Column(modifier.padding(horizontal = horizontalPadding.dp)) {
            val name = point.name
            // A null name, service or address is shown as an empty string, so the Text is still
            // laid out and keeps its padding.
            val displayName = name ?: ""
            val titleStyle = AppTheme.typography.title
            val sectionSpacing = 24f
            Text(displayName, modifier.padding(vertical = sectionSpacing.dp), textColor, style = titleStyle)
            val service = point.service
            Text(service ?: "", color = textColor, style = AppTheme.typography.body)
            val textualAddress = point.textualAddress
            val captionStyle = AppTheme.typography.caption
            Text(textualAddress ?: "", modifier.padding(bottom = sectionSpacing.dp), textColor, style = captionStyle)
            }
            // The divider and the schedule are siblings of the map.
            SectionDivider()
            val scheduleModifier = modifier.padding(horizontal = horizontalPadding.dp)
            Column(scheduleModifier) {
            // This is declared again because the earlier sectionSpacing belongs only to the
            // previous Column's lambda.
            val sectionSpacing = 24f
            val scheduleTitle = fragment.getString(R.string.pickpost_schedule)
            val bodyStyle = AppTheme.typography.body
            val scheduleTitleModifier = modifier.padding(top = sectionSpacing.dp, bottom = 8.dp)
            Text(scheduleTitle, scheduleTitleModifier, textColor, style = bodyStyle)
            // Until the search view model holds the fetched point, the list is empty and no
            // periods are shown.
            val uiState = fragment.searchViewModel.mediator.observeAsState().value
            // observeAsState makes this column recompose whenever the mediator emits, so
            // showOpenPeriods below runs again with the new list.
            val openPeriods = uiState?.selectedPoint?.openPeriods ?: emptyList()
            fragment.showOpenPeriods(openPeriods, fragment.context)
            Spacer(modifier.height(sectionSpacing.dp))
            val chooseLabel = stringResource(R.string.pickpost_choose_point)
            // The button spans the full width and hands the same point to PickPostChooseAction.
            StandardButton(StandardButtonState(chooseLabel, level = 2, onClick = PickPostChooseAction(point, fragment)),
                    modifier.fillMaxWidth())
            Spacer(modifier.height(40.dp))
            }
            }
    }
}
