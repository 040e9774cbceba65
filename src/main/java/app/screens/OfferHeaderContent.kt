package app.screens

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.text.style.TextOverflow
import app.ui.components.ShowDialog
import colors.QaraqTheme
import com.altetor.qoqa.views.fragments.OfferDetailFragment

/**
 * The offer page's toolbar title: the loaded offer's title on one line. Over it, the top dialog of the checkout's stack
 * that a buy from this page pushed (not buyable in the app, a buy the server refused), as CheckoutContent draws it;
 * closing it pops it.
 */
@Composable
fun OfferHeaderContent(fragment: OfferDetailFragment) {
    Text(fragment.offer?.title.orEmpty(), maxLines = 1, overflow = TextOverflow.Ellipsis)
    fragment.offerViewModel.dialogLiveData.observeAsState().value?.content()?.let {
        QaraqTheme(fragment.appPreferences.themePreference.label) { ShowDialog(it()) }
    }
}
