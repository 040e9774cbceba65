/*
 * Bridges a push-line switch into a Boolean producer channel: a SwitchCheckedListener built on the
 * channel is attached, and the suspension lasts until the channel closes, when the listener is
 * detached.
 */
package app.ui3

import com.altetor.qoqa.views.view.PushLineView
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun PushLineSwitchCollector(container: ProducerScope<Boolean>, pushLineView: PushLineView) {
    val switchView = pushLineView.binding.pushLineSwitch
    val listener = SwitchCheckedListener(container)
    switchView.setOnCheckedChangeListener(listener)
    container.awaitClose {
        pushLineView.binding.pushLineSwitch.setOnCheckedChangeListener(null)
    }
}
