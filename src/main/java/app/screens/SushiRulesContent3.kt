/*
 * Builds the first sushi train rules page as a composable lambda: a column with the sushi_master
 * animation above the first rules title and content.
 */
package app.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.SushiRulesFragment

fun sushiRulesContent3(fragment: SushiRulesFragment): @Composable (State<Boolean>) -> Unit = { isPaused ->
    Column {
        // The State is passed on without its value being read here.
        SushiRulesFragment.LottieAnimation(fragment, "sushi_master", isPaused)
        SushiRulesFragment.RulesContent(
            fragment,
            R.string.sushitrain_rules1_title,
            R.string.sushitrain_rules1_content
        )
    }
}
