package com.altetor.qoqa.views.fragments

import android.content.ComponentCallbacks
import org.koin.android.ext.android.get
import app.models.UserModel

/**
 * Looks up the UserModel instance from the dependency scope of the given component.
 */
internal class UserModelProvider(private val fragment: ComponentCallbacks) {
    operator fun invoke(): UserModel {
        // This runs a lookup on every call, and nothing is cached in this class.
        return fragment.get()
    }
}
