/*
 * Lays out only the active text attributes in a vertical column, each as a long labeled input
 * followed by a default-padding spacer, so inactive attributes take no space.
 */
package attributes

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.ui.FieldSize
import app.ui.LabeledInput
import ch.alpsoft.qoqa.ui.R
import ui.text.TextAttribute

@Composable
internal fun renderAttributes(attributes: List<TextAttribute>, modifier: Modifier = Modifier) {
    Column(modifier) {
        attributes.filter { it.active }.forEach {
            LabeledInput(it, FieldSize.LONG)
            // The spacer follows every field, including the last, so the column ends with one
            // padding gap.
            Spacer(Modifier.height(dimensionResource(R.dimen.padding_default)))
        }
    }
}
