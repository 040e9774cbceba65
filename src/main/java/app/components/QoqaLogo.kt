package app.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ch.alpsoft.qoqa.ui.R

/** The brand logo above a screen's message (written from AccountPiqassoContent's call): the app's logo drawable. */
@Composable
fun QoqaLogo() {
    Image(painterResource(R.drawable.ic_logo_q), contentDescription = null, modifier = Modifier.padding(20.dp))
}
