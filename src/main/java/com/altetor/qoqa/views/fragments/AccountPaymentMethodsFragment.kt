package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.attribute.VerticalDotsAction
import app.models.ThemeModel
import app.screens.BaseFragment
import colors.QoqaTheme
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json_api.Card
import app.viewmodel2.AccountPaymentMethodsViewModel
import org.koin.androidx.compose.get
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Lists the user's payment cards and builds the per-card action menu.
 */
class AccountPaymentMethodsFragment : BaseFragment() {
    val paymentMethodsViewModel by viewModel<AccountPaymentMethodsViewModel>()

    init {
        trackScreen(name = "myAccount - payment methods", chapter1 = "myAccount", chapter2 = "account", chapter3 = "all")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val wrapper: ComposeView = ComposeView(requireContext()).apply {
            setContent {
                applyInsetsAndContent(view = this, isVisible = false)
                val themeModel = get<ThemeModel>()

                // The container color comes from the injected ThemeModel, not from a fixed theme
                // value.
                QoqaTheme(containerColor = themeModel.get().backgroundColor) {
                    AccountPaymentMethodsHeader()
                }
            }
        }

        // Apply content layout
        applyInsetsAndContent(view = wrapper, isVisible = false)
        return wrapper
    }

    override fun onResume() {
        super.onResume()

        // Cards reload on every resume, so changes made while the screen was hidden show up on
        // return.
        paymentMethodsViewModel.refreshCards()
    }

    // Function to build bottom dialog item menu for current selected payment card
    fun buildMenuItems(card: Card, canSetAsDefault: Boolean) = ArrayList<VerticalDotsAction>().apply {
        // Only offer "use as default" when the card can become the default one
        if (canSetAsDefault) {
            add(
                VerticalDotsAction(
                    title = getString(R.string.credit_card_use_as_default),
                    item = { paymentMethodsViewModel.setDefaultCard(card.id) }
                )
            )
        }
        // Rename and delete are always offered, after the optional default entry, so the menu
        // holds two or three items in this order.
        add(
            VerticalDotsAction(
                title = getString(R.string.menu_credit_card_rename),
                item = { paymentMethodsViewModel.updateCreditCard() }
            )
        )
        // Delete calls deleteCardId without the card's id, unlike setDefaultCard, which receives
        // card.id.
        add(
            VerticalDotsAction(
                title = getString(R.string.card_delete_confirm),
                item = { paymentMethodsViewModel.deleteCardId() }
            )
        )
    }
}
