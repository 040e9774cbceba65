package com.altetor.qoqa.views.fragments

import android.content.ComponentCallbacks
import app.interop.TypeConverters
import app.models.OpinionRepository
import kotlin.jvm.internal.Lambda

class ServiceResolver(val callbacks: ComponentCallbacks) : Lambda<OpinionRepository>(0), () -> OpinionRepository {

    /**
     * Looks up OpinionRepository in the scope of callbacks on every call, with no qualifier or
     * parameters.
     */
    override fun invoke(): OpinionRepository =
        TypeConverters.resolveKoinScope(callbacks).serviceResolve(null, OpinionRepository::class, null)
}
