/*
 * Emits one orders list entry: fragment.PlaceholderItem when showPlaceholder is set, otherwise
 * DefaultItem, each wrapped in composer.e and composer.F with its own key. When changed masked
 * with 81 equals 16 and composer.r() holds, only composer.v() runs.
 */
package app.screens

import com.altetor.qoqa.views.fragments.OrdersFragment
import components.DefaultItem
import kotlin.jvm.internal.Lambda

class OrdersLazyItemContent(
    val showPlaceholder: Boolean,
    val fragment: OrdersFragment
) : Lambda<Unit>(3), Function3<t1.g_2, d2.g_2, Int, Unit> {

    override fun invoke(item: t1.g_2, composer: d2.g_2, changed: Int) {
        if ((changed and 81) == 16 && composer.r()) {
            composer.v()
        } else if (showPlaceholder) {
            composer.e(938622360)
            fragment.PlaceholderItem(composer, 8)
            composer.F()
        } else {
            composer.e(938622486)
            DefaultItem(composer, 0)
            composer.F()
        }
    }
}
