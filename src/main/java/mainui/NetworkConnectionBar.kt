/*
 * Shows a full-width red offline banner with centred white text whenever the connected flag is
 * false.
 */
package mainui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ch.alpsoft.qoqa.ui.R

/**
 * A red bar telling that the device is offline; nothing shows while connected.
 */
@Composable
fun NetworkConnectionBar(connected: MutableState<Boolean>) {
    // Reading connected.value here subscribes this composable to the state, so the bar appears and
    // disappears as the flag flips.
    if (!connected.value) {
        // Padding comes after background in the chain, so the red also fills the padded area.
        Text(
            text = stringResource(R.string.network_connection_lost),
            color = Color.White,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth().background(Color(0xFFC62828)).padding(4.dp),
        )
    }
}
