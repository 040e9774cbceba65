/*
 * Builds the train section from one SushiTrain: a header row, an optional theme block and a lazy
 * row of sushis. Sushis are split into available and sold-out lists on each composition, and a
 * remembered expanded flag decides whether the sold-out ones follow; that same flag goes to both
 * SushiToggleAction and BooleanToggleAction.
 */
package widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.posts.BooleanToggleAction
import app.posts.SushiToggleAction
import app.sushi.SushiTrain
import app.sushi2.SushiThemeContent
import app.sushi2.SushiThemeState
import ch.alpsoft.qoqa.ui.R
import coil.compose.AsyncImage
import colors.QaraqTheme
import media.MediaUrlsHelper

/**
 * The live train on the home screen: its title with a link to the rules, the train's theme, then
 * one row of sushis. Sold-out sushis (no stock left) sit behind a toggle at the end of the row;
 * a tap on a sushi hands it on with whether the sold-out ones are shown.
 */
@Composable
fun SushiTrainComposable(
    sushiTrain: SushiTrain?,
    title: String,
    onRulesClick: () -> Unit,
    onSushiClick: (ch.altetor.api.json.Sushi, Boolean) -> Unit,
) {
    // Nothing is composed when the train or its sushi list is null, and the expanded flag is then
    // not remembered either.
    val sushis = sushiTrain?.sushis ?: return
    // Starts collapsed and survives recomposition but not leaving the composition, so a section
    // that reappears starts collapsed again.
    val expanded = remember { mutableStateOf(false) }
    // Missing stock counts as 0 and so as sold out: 0 and null go to soldOut, 0.5 stays available;
    // partition keeps the original order within each list.
    val (soldOut, available) = sushis.partition { (it.gaugeRemainingStockPercent ?: 0f) <= 0f }
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the title the width the rules link leaves, pushing the link to the
            // end.
            Text(
                text = title,
                style = QaraqTheme.typography.title,
                color = QaraqTheme.colors.text.primary,
                modifier = Modifier.weight(1f),
            )
            Text(
                text = stringResource(R.string.sushi_rules_title),
                color = QaraqTheme.colors.text.primary,
                modifier = Modifier.clickable(onClick = onRulesClick).testTag("SushiRules"),
            )
        }
        val themeImage = sushiTrain.themeImages?.let { MediaUrlsHelper().resolve(it, null) }
        // The theme block needs both a non-empty title and a resolved image; the spacer goes with
        // it, so no gap remains when it is hidden.
        if (sushiTrain.themeTitle.isNotEmpty() && themeImage != null) {
            SushiThemeContent(
                SushiThemeState(sushiTrain.themeTitle, sushiTrain.themeSubtitle, themeImage),
                Modifier.padding(horizontal = 16.dp),
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
        LazyRow(contentPadding = PaddingValues(end = 16.dp)) {
            // Sold-out sushis are appended after all available ones rather than returning to their
            // original positions.
            val shown = if (expanded.value) available + soldOut else available
            items(shown) { sushi ->
                Column(
                    modifier = Modifier.padding(start = 16.dp).testTag("SushiItem")
                        .clickable(onClick = SushiToggleAction(onSushiClick, sushi, expanded)),
                ) {
                    AsyncImage(
                        model = sushi.images?.let { MediaUrlsHelper().resolve(it, null) },
                        contentDescription = sushi.sellableName,
                        modifier = Modifier.size(96.dp),
                    )
                    Text(text = sushi.price.orEmpty(), color = QaraqTheme.colors.text.primary)
                }
            }
            // The label is added only when something is sold out, and it stays last after the
            // sushis whatever the flag.
            if (soldOut.isNotEmpty()) {
                item {
                    Text(
                        text = stringResource(R.string.variant_attribute_soldout),
                        color = QaraqTheme.colors.text.primary,
                        modifier = Modifier.padding(start = 16.dp)
                            .clickable(onClick = BooleanToggleAction(expanded)),
                    )
                }
            }
        }
    }
}
