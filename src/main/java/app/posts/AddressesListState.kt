/*
 * Bundles an optional address list and selected id with per-address select, dismiss and action
 * callbacks.
 */
package app.posts

import ch.altetor.api.json.Address

/**
 * A null addresses list is a separate case from an empty one.
 */
data class AddressesListState(
    val addresses: List<Address>?,
    val selectedAddressId: String?,
    val onSelect: (Address) -> Unit,
    val onDismiss: (Address) -> Unit,
    val onAction: (Address) -> Unit
)
