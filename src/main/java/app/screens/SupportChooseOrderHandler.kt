/*
 * Stores the given flag as the chat adapter's hasLoadMore value, then notifies that the whole data
 * set changed so the list redraws.
 */
package app.screens

import com.altetor.qoqa.views.fragments.SupportChooseOrderFragment

class SupportChooseOrderHandler(
  private val fragment: SupportChooseOrderFragment
) : Function1<Boolean, Unit> {
  public override operator fun invoke(it: Boolean): Unit {
    fragment.chatAdapter.hasLoadMore = it; fragment.chatAdapter.notifyDataSetChanged()
  }
}
