/*
 * Pops the fragment's navigation back stack and returns popBackStack's Boolean result typed as
 * Any.
 */
package com.altetor.qoqa.views.fragments

import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Lambda

class NewsletterAlertsNavigator(val fragment: NewsletterAlertsFragment) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return fragment.findNavController().popBackStack()
    }
}
