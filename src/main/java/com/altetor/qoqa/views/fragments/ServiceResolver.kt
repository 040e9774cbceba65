/*
 * Resolves an OpinionRepository through Koin from the given ComponentCallbacks on each invoke;
 * resolution fails at that point if no definition is registered.
 */
package com.altetor.qoqa.views.fragments

import android.content.ComponentCallbacks
import org.koin.android.ext.android.get
import app.models.OpinionRepository
import kotlin.jvm.internal.Lambda

class ServiceResolver(val callbacks: ComponentCallbacks) : Lambda<OpinionRepository>(0), () -> OpinionRepository {

    override fun invoke(): OpinionRepository =
        callbacks.get<OpinionRepository>()
}
