package app.screens

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import com.altetor.qoqa.views.fragments.OfferDetailFragment

/** The offer page's toolbar title: the loaded offer's title on one line. */
@Composable
fun OfferHeaderContent(fragment: OfferDetailFragment) {
    Text(fragment.offer?.title.orEmpty(), maxLines = 1, overflow = TextOverflow.Ellipsis)
}
