/*
 * Callback that receives a list of orders and forwards it unchanged to the orders holder of the
 * fragment's chat adapter through j. The adapter is read from the fragment on each call rather
 * than captured once.
 */
package app.screens

import app.common.ChatScreenAdapter
import com.altetor.qoqa.views.fragments.SupportChooseOrderFragment
import kotlin.jvm.internal.Lambda

class ChooseOrderListHandler(
    private val fragment: SupportChooseOrderFragment,
) : Lambda(1), Function1<List<Any?>, Unit> {
    override fun invoke(value: List<Any?>) {
        val chatAdapter: ChatScreenAdapter = fragment.chatAdapter
        chatAdapter.orders.j(value)
    }
}
