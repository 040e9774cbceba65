/*
 * Callback that cancels whatever job the shared reference holds when it runs. Because the
 * reference is read only then, a job assigned after creation is still cancelled, and nothing
 * happens while it is null.
 */
package com.altetor.qoqa.views.activities

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

internal class JobCancelLambda(
    private val jobRef: Ref.ObjectRef<Job?>
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        jobRef.element?.cancel(null)
    }
}
