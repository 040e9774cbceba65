/*
 * Re-enters the other screen's footer rendering with the stored change flags, ignoring the flags
 * passed to invoke.
 */
package app.screens

import androidx.compose.runtime.Composer
import com.altetor.qoqa.views.fragments.OtherFragment

class OtherFragmentContentFunction(val fragment: OtherFragment, val changed: Int) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, force: Int) {
        val changedFlags = this.changed
        // Sets the lowest bit and leaves the other bits as they are; for example, 0b0110 becomes
        // 0b0111.
        val forcedFlags = changedFlags or 1
        OtherFragment.renderFooter(this.fragment, composer, forcedFlags)
    }
}
