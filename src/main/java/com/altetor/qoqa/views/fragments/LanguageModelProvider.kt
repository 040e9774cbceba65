package com.altetor.qoqa.views.fragments

import android.content.ComponentCallbacks
import org.koin.android.ext.android.get
import app.models.LanguageModel

/**
 * Looks up the LanguageModel instance from the dependency scope of the given component.
 */
internal class LanguageModelProvider(private val fragment: ComponentCallbacks) {
    operator fun invoke(): LanguageModel {
        // This runs a lookup on every call, and nothing is cached in this class.
        return fragment.get()
    }
}
