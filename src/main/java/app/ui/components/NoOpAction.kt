package app.ui.components

import kotlin.jvm.internal.Lambda

/**
 * Zero-arity Lambda for callers that need a () -> Unit which does nothing.
 */
public object NoOpAction : Lambda<Unit>(0), () -> Unit {
  override fun invoke() {
  }
}
