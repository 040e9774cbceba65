package app.screens

import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.OtherFragment

/** "Our brands" on the other page: opens the brands page of the site in the webview, under its localized title. */
class SetBrandsTitle(private val fragment: OtherFragment) : () -> Unit {
    override fun invoke() {
        fragment.openWebview(fragment.getString(R.string.other_our_brands), "brands")
    }
}
