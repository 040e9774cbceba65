/*
 * Calls the test notification fragment's renderContent with the changed flags captured at
 * construction, with their lowest bit set.
 */
package app.screens

import androidx.compose.runtime.Composer
import com.altetor.qoqa.views.fragments.TestNotificationFragment

class TestNotificationComposable(
  private val fragment: TestNotificationFragment,
  private val `$changed`: Int
) : Function2<Composer, Int, Unit> {
  public override operator fun invoke(composer: Composer, changed: Int): Unit {
    fragment.renderContent(composer, `$changed` or 0x1)
  }
}
