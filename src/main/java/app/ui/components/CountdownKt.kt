/*
 * Shows the time left until state.endDate and refreshes it about once a second through a flow that
 * reads the clock on each tick. formatCountdown turns the seconds into an optional day part
 * followed by HH:MM:SS or MM:SS. The text is drawn with tabular-figure font features and an
 * optional prefix.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.viewmodel.compose.viewModel
import ch.alpsoft.qoqa.ui.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.joda.time.DateTime

@Composable
fun Countdown(
    state: CountdownTextState,
    modifier: Modifier = Modifier,
    viewModel: StateViewModel = viewModel(),
) {
    // A new end date rebuilds the ticking flow, while other recompositions keep the running one.
    val endTimeMillis = state.endDate?.millis ?: 0L
    // The whole seconds here set how many ticks run. For example, 3500 ms gives the range 0..3,
    // which is four ticks about a second apart, and each tick recomputes the seconds from the
    // clock. A null endDate makes this value far below zero, so the range is empty.
    val initialMillis = (state.endDate?.millis ?: 0L) - DateTime().millis

    // Ticks over the remaining time and emits the seconds left until the end date
    val remainingSeconds = remember(endTimeMillis) {
        (0L..initialMillis / 1000L).withIndex()
            .asFlow()
            .onEach { delay(1000L) }
            .map { endTimeMillis - DateTime().millis }
            .map { it / 1000L }
    }
        .collectAsState(initial = null)
        .value

    // The value is null until the first tick a second later, or for good when the range was empty.
    // While it is null, nothing is drawn.
    remainingSeconds?.let {
        Column(
            modifier = Modifier.then(modifier),
        ) {
            val countdownText = buildAnnotatedString {
                withStyle(
                    SpanStyle(
                        fontFeatureSettings = "ss03,cv03,cv04,cv08,cv10,tnum"
                    )
                ) {
                    val text = formatCountdown(it, state.keepZeroHour)
                    val prefix = state.prefix
                    // A null or blank prefix becomes an empty indent. Otherwise a space follows
                    // the prefix, so "Ends" gives "Ends 01:02:03".
                    val prefixSpace = if (prefix == null || prefix.isBlank()) "" else "$prefix "
                    // Every line of the countdown starts with the optional prefix
                    append(text.prependIndent(prefixSpace))
                }
            }
            Text(
                text = countdownText,
                color = state.textColor,
                style = state.textStyle
            )
        }
    }
}

/**
 * It is composable because the day text comes from pluralStringResource. The day part appears only
 * above zero. Hours are dropped when they are zero, unless keepZeroHour is set or there are days.
 * For example, 90061 seconds gives the day text plus "01:01:01", and 125 seconds without
 * keepZeroHour gives "02:05".
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun formatCountdown(seconds: Long, keepZeroHour: Boolean): String {
    val days = seconds / 86400
    val hours = (seconds % 86400) / 3600
    val minutes = (seconds % 3600) / 60
    val remainingSeconds = seconds % 60

    val daysStr = days.takeIf { it > 0 }
        ?.let { pluralStringResource(id = R.plurals.countdown_days, count = it.toInt(), it.toInt()) }

    val hoursStr = if (keepZeroHour || days != 0L || hours != 0L) {
        "%02d:%02d:%02d".format(hours.toInt(), minutes.toInt(), remainingSeconds.toInt()).trim()
    } else {
        "%02d:%02d".format(minutes.toInt(), remainingSeconds.toInt()).trim()
    }
    return arrayOf(daysStr, hoursStr).filterNotNull().joinToString(" ")
}
