/*
 * Holds composable lambdas as fixed values, so each screen passes the same instance on every
 * recomposition instead of building a new lambda.
 */
package app.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui3.OtterFooter
import colors.QaraqTheme
import ch.alpsoft.qoqa.ui.R

/** Composable content blocks without captured state, shared by the screens. */
object ComposeLambdas {

  // static composable lambdas
  val logoContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .height(48.dp)
        .background(QaraqTheme.colors.background.primary),
    ) {
      // The 60dp icon is centred in a 48dp-high bar; a null contentDescription leaves it out of
      // accessibility.
      Icon(
        painter = painterResource(R.drawable.logo_qoqa_filled_active),
        contentDescription = null,
        modifier = Modifier
          .size(60.dp)
          .align(Alignment.Center),
        tint = QaraqTheme.colors.content.logo,
      )
    }
  }
  /**
   * Adds 24dp of vertical space between list items.
   */
  val dividerContent: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(24.dp))
  }
  /**
   * Footer item shown while more list content is loading.
   */
  val loadingContent: @Composable LazyItemScope.() -> Unit = {
    OtterFooter()
  }
}
