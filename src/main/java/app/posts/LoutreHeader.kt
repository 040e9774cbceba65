/*
 * Shows a single fixed drawable as a header. It is centred inside a box that sits 40 dp below the
 * top.
 */
package app.posts

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ch.alpsoft.qoqa.ui.R
import s1.g

@Composable
fun LoutreHeader() {
    Box(
        modifier = Modifier
            .g()
            .padding(top = 40.dp)
    ) {
        // A null content description marks the image as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(R.drawable.loutre_sherlock),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center)
        )
    }
}
