/*
 * Composable that draws a section heading in the app's section-title typography and primary text
 * color. The heading has big top and normal bottom padding, inside a Column that carries the
 * caller's modifier.
 */
package app.ui.section

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import colors.LocalAppColors
import colors.LocalAppTypography
import ch.alpsoft.qoqa.ui.R

@Composable
fun SectionTitle(state: SectionTitleState, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        Text(
            modifier = Modifier.padding(
                top = dimensionResource(id = R.dimen.padding_big),
                bottom = dimensionResource(id = R.dimen.padding_normal)
            ),
            text = state.title ?: "",
            style = LocalAppTypography.current.sectionTitle,
            color = LocalAppColors.current.text.primary
        )
    }
}
