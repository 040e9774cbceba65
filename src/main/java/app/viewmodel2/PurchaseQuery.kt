package app.viewmodel2

/**
 * With all defaults, isBlank is true, so PurchaseQuery() applies no filter.
 */
data class PurchaseQuery(
        val query: String? = null,
        val websites: List<Pair<String, String>> = emptyList(),
        val year: String? = null
) {
    // True if no filter is applied
    val isBlank get() = query.isNullOrBlank() && websites.isEmpty() && year.isNullOrBlank()
}
