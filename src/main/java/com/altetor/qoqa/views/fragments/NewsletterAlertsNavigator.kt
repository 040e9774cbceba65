package com.altetor.qoqa.views.fragments

import androidx.compose.ui.platform.z3_2
import kotlin.jvm.internal.Lambda

class NewsletterAlertsNavigator(val fragment: NewsletterAlertsFragment) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        // The result of o() is returned as is, so callers receive it typed as Any.
        return z3_2.n(fragment).o()
    }
}
