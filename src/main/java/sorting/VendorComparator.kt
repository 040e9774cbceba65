/*
 * Orders items by their ContentItem sortKey via AppUtils.compareNullable, and any argument that is
 * not a ContentItem throws ClassCastException.
 */
package sorting

import app.ui.content.ContentItem
import we.AppUtils

class VendorComparator<T> : Comparator<T> {
  override fun compare(a: T, b: T) =
    AppUtils.compareNullable((a as ContentItem).sortKey, (b as ContentItem).sortKey)
}
