/*
 * Two-argument callback that ignores the index and returns the given Universe unchanged; INSTANCE
 * lets callers share one instance.
 */
package com.altetor.qoqa.views.fragments

import ch.altetor.api.json.Universe
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class UniverseIdentity : Lambda<Universe>(2), Function2<Int, Universe, Universe> {
    override fun invoke(index: Int, universe: Universe): Universe {
        return universe
    }

    companion object {
        val INSTANCE = UniverseIdentity()
    }

}
