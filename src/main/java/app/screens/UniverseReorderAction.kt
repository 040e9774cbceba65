package app.screens

import ch.altetor.api.json.Universe

import app.models.AppPreferences

import app.deeplink.AnalyticsTracker

import kotlin.jvm.internal.Lambda

import org.json.JSONArray

class UniverseReorderAction(
    private val universes: d2.k1<List<Universe>>,
    private val preferencesRepository: AppPreferences,
    private val analytics: AnalyticsTracker,
) : Lambda<Unit>(2), Function2<qx.f_2, qx.f_2, Unit> {
    override fun invoke(from: qx.f_2, to: qx.f_2) {
        val list = universes.value.toMutableList()
        // Both positions are shifted down by one before use as indices, and insertion applies to
        // the list after removal, so moving 1 to 3 takes index 0 and inserts at index 2.
        list.add(to.a - 1, list.removeAt(from.a - 1))
        universes.setValue(list)
        val websiteIds = (universes.value as Iterable<Universe>)
            .mapNotNull { it.getWebsiteId() }
        val shopsEditor = preferencesRepository.preferences.edit()
        // Universes without a website id, or with an empty one, are left out of the stored order.
        shopsEditor.putString("shops_orders", JSONArray(websiteIds.filter { it.isNotEmpty() }).toString())
        shopsEditor.apply()
        val ids = (universes.value as Iterable<Universe>).mapNotNull { it.getId() }
        preferencesRepository.persistUniverseIdOrder(ids)
        val preferences = preferencesRepository.preferences
        // The flag is written right after logging, so the event is sent at most once per stored
        // preferences.
        if (!preferences.getBoolean("already_log_universe_order_changes", false)) {
            analytics.logEvent(AnalyticsTracker.Event.UNIVERSE_ANCHOR_ORDER_CHANGED)
            val pref = preferencesRepository.preferences
            val editor = pref.edit()
            editor.putBoolean("already_log_universe_order_changes", true)
            editor.apply()
        }
    }
}
