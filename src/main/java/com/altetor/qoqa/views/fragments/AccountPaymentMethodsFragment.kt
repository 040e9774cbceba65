/*
 * Shows the account's saved payment cards through AccountPaymentMethodsHeader, themed by the
 * stored theme preference, and reloads the cards on every resume. buildMenuItems makes each card's
 * action menu: an optional set-as-default entry, then rename and delete. Set-as-default goes
 * through DefaultCardAction, and rename and delete go to the view model.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.attribute.VerticalDotsAction
import app.models.AppPreferences as ThemeModel
import app.screens.BaseFragment
import colors.QoqaTheme
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json_api.Card
import app.viewmodel2.AccountPaymentMethodsViewModel
import org.koin.androidx.compose.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountPaymentMethodsFragment : BaseFragment() {
    val paymentMethodsViewModel by viewModel<AccountPaymentMethodsViewModel>()

    init {
        trackScreen("myAccount - payment methods", "myAccount", "account", "all")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val wrapper: ComposeView = ComposeView(requireContext()).apply {
            setContent {
                applyInsetsAndContent(this, false)
                // Koin's compose get resolves the preferences object during composition; its
                // themePreference label selects the theme passed to QoqaTheme.
                val themeModel = get<ThemeModel>()

                QoqaTheme(themeModel.themePreference.label) {
                    // The header is built from this fragment and then invoked at once through the
                    // trailing ().
                    AccountPaymentMethodsHeader(this@AccountPaymentMethodsFragment)()
                }
            }
        }

        // Apply content layout
        applyInsetsAndContent(wrapper, false)
        return wrapper
    }

    override fun onResume() {
        super.onResume()

        // Cards are refreshed on every resume, so returning from another screen shows any changes
        // made there.
        paymentMethodsViewModel.refreshCards()
    }

    // Function to build bottom dialog item menu for current selected payment card
    fun buildMenuItems(card: Card, canSetAsDefault: Boolean) = ArrayList<VerticalDotsAction>().apply {
        // Only offer "use as default" when the card can become the default one
        if (canSetAsDefault) {
            add(
                VerticalDotsAction(
                    title = getString(R.string.credit_card_use_as_default),
                    onClick = app.screens.DefaultCardAction(this@AccountPaymentMethodsFragment, card)
                )
            )
        }
        // Rename and delete pass only card.id to the view model, not the rest of the card.
        add(
            VerticalDotsAction(
                title = getString(R.string.menu_credit_card_rename),
                onClick = { paymentMethodsViewModel.updateCreditCard(card.id) }
            )
        )
        add(
            VerticalDotsAction(
                title = getString(R.string.card_delete_confirm),
                onClick = { paymentMethodsViewModel.deleteCardId(card.id) }
            )
        )
    }
}
