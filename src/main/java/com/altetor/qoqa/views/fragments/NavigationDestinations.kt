package com.altetor.qoqa.views.fragments

import android.content.Context
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.activities.MainActivity

/**
 * Screens a main toolbar opens from any tab. The cart has no screen of its own: it is the sheet of
 * the offers screen, so CART goes to the home tab (the graph's start destination).
 */
enum class NavigationDestinations(val destination: Int) {
    CART(R.id.offersMosaicFragment);

    fun navigate(context: Context) {
        (context as? MainActivity)?.navController?.navigate(destination)
    }
}
