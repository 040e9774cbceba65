/*
 * Checks that LifecycleResumedHandler runs posted work on the main looper only while its owner is
 * RESUMED. Work posted in a lower state is held and released in posting order once the owner
 * resumes.
 */
package com.altetor.qoqa.utils

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The handler the deep-link router posts its route commands to. */
@RunWith(RobolectricTestRunner::class)
class LifecycleResumedHandlerTest {

    @Test
    fun postedWorkRunsWhileResumedAndWaitsOutAPause() {
        val owner = object : LifecycleOwner {
            // createUnsafe skips the registry's main-thread checks, so the test can set the state
            // directly.
            val registry = LifecycleRegistry.createUnsafe(this)
            override val lifecycle: Lifecycle get() = registry
        }
        owner.registry.currentState = Lifecycle.State.RESUMED
        val handler = LifecycleResumedHandler(owner, Looper.getMainLooper())
        val ran = mutableListOf<String>()

        handler.post { ran += "resumed" }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("resumed"), ran)

        // STARTED is below RESUMED, so the next two posts must be held rather than run, even when
        // the looper is idled.
        owner.registry.currentState = Lifecycle.State.STARTED
        handler.post { ran += "a" }
        handler.post { ran += "b" }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("resumed"), ran)

        // Back to resumed: the held work runs, in the order it came.
        owner.registry.currentState = Lifecycle.State.RESUMED
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("resumed", "a", "b"), ran)
    }
}
