/*
 * Drag-reorder handler for a MutableState list of Universe. It moves the dragged item and stores
 * the new order twice: non-empty website ids as a JSON array under "shops_orders", and ids through
 * setUniversesOrders. It also tracks a one-time analytics event, guarded by a preference flag.
 */
package app.screens

import androidx.compose.runtime.MutableState
import ch.altetor.api.json.Universe
import org.burnoutcrew.reorderable.ItemPosition

import app.models.AppPreferences

import app.deeplink.AnalyticsTracker

import kotlin.jvm.internal.Lambda

import org.json.JSONArray

class UniverseReorderAction(
    private val universes: MutableState<List<Universe>>,
    private val preferencesRepository: AppPreferences,
    private val analytics: AnalyticsTracker,
) : Lambda<Unit>(2), Function2<ItemPosition, ItemPosition, Unit> {
    override fun invoke(from: ItemPosition, to: ItemPosition) {
        val list = universes.value.toMutableList()
        // Both indices are shifted down by one, and removal happens before insertion. Example: [A,
        // B, C] with from 1 and to 3 removes A at 0 and inserts it at 2, giving [B, C, A]. An
        // index of 0 gives -1 and throws IndexOutOfBoundsException.
        list.add(to.index - 1, list.removeAt(from.index - 1))
        universes.value = list
        val websiteIds = (universes.value as Iterable<Universe>)
            .mapNotNull { it.websiteId }
        val shopsEditor = preferencesRepository.preferences.edit()
        // Null website ids are dropped by mapNotNull and empty ones by filter, so the JSON can
        // hold fewer entries than the list.
        shopsEditor.putString("shops_orders", JSONArray(websiteIds.filter { it.isNotEmpty() }).toString())
        shopsEditor.apply()
        val ids = (universes.value as Iterable<Universe>).mapNotNull { it.id }
        // Null ids are dropped, so this list can be shorter than universes.
        preferencesRepository.setUniversesOrders(ArrayList(ids))
        val preferences = preferencesRepository.preferences
        // The flag is written only after the event is tracked, so the event fires on the first
        // reorder seen by this preference store.
        if (!preferences.getBoolean("already_log_universe_order_changes", false)) {
            analytics.trackEvent(AnalyticsTracker.EventName.UNIVERSE_ANCHOR_ORDER_CHANGED)
            val pref = preferencesRepository.preferences
            val editor = pref.edit()
            editor.putBoolean("already_log_universe_order_changes", true)
            editor.apply()
        }
    }
}
