package app.screens

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.altetor.qoqa.views.fragments.OfferDetailFragment

/** Click on a private sale's "ID: …" label: the offer id goes to the clipboard. */
class OfferIdClickAction(private val fragment: OfferDetailFragment) : () -> Unit {
    override fun invoke() {
        val offerId = fragment.offer?.id ?: return
        val clipboard = fragment.context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText("offer id", offerId))
    }
}
