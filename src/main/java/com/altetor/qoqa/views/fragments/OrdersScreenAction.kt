package com.altetor.qoqa.views.fragments

import androidx.navigation.fragment.findNavController

/** The newsletter screen's toolbar back action: leaves the screen as the other account screens' back arrows do. */
class OrdersScreenAction(private val fragment: NewsletterAlertsFragment) : () -> Any? {
    override fun invoke(): Any? = fragment.findNavController().popBackStack()
}
