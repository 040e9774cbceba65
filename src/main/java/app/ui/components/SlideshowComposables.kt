/*
 * Holds reusable composable lambdas for the slideshow: a cross icon drawn inside a
 * BoxWithConstraints, and a CloseButton preview with an empty click handler.
 */
package app.ui.components

import colors.QaraqTheme
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import ch.alpsoft.qoqa.ui.R

internal object SlideshowComposables {

    /**
     * The icon's side is maxHeight / 1.6, so a 48 dp tall box gives a 30 dp square icon, centred
     * in the box.
     */
    val iconContent: @Composable BoxWithConstraintsScope.() -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_cross),
            contentDescription = null,
            modifier = Modifier
                .size(maxHeight / 1.6f)
                .align(Alignment.Center),
            tint = QaraqTheme.colors.surface.primary,
        )
    }

    val closeButtonPreview: @Composable () -> Unit = {
        CloseButton(onClick = {})
    }
}
