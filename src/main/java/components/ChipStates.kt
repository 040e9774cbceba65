package components

/** A website chip of the orders filter sheet: tapping it selects or unselects the website. */
data class FilterChipState(val text: String, val selected: Boolean, val onClick: () -> Unit)

/** A chip naming an applied filter; its cross removes that filter. */
data class RemovableChipState(val text: String, val onRemove: () -> Unit)
