/*
 * Ignores its Boolean argument and makes one static call on ListenableWorker.
 */
package app.deeplink

import androidx.work.ListenableWorker

object NoopBooleanHandler : (Boolean) -> Unit {
  override fun invoke(p1: Boolean) {
    ListenableWorker.a_2.c_2()
  }
}
