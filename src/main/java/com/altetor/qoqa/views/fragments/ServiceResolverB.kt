/*
 * Resolves AppPreferences through Koin from the given ComponentCallbacks on each invoke;
 * resolution fails at that point if no definition is registered.
 */
package com.altetor.qoqa.views.fragments

import android.content.ComponentCallbacks
import org.koin.android.ext.android.get
import app.models.AppPreferences
import kotlin.jvm.internal.Lambda

class ServiceResolverB(val callbacks: ComponentCallbacks) : Lambda<AppPreferences>(0), () -> AppPreferences {

    override fun invoke(): AppPreferences =
        callbacks.get<AppPreferences>()
}
