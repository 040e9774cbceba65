package app.consent4

/** Names and hashes of the user interaction codes (1 to 4) of a [ConsentUserResponse]. */
object ViewTypes {
    private val names = listOf("ACCEPT_ALL", "DENY_ALL", "GRANULAR", "NO_INTERACTION")

    fun interactionName(interaction: Int): String = names.getOrElse(interaction - 1) { interaction.toString() }

    fun interactionHash(interaction: Int): Int = interactionName(interaction).hashCode()
}

/** Folds a field's hash into a data-class hash: (acc + hash) * multiplier. */
object HashCodes {
    fun combine(value: Any?, acc: Int, multiplier: Int): Int = (acc + (value?.hashCode() ?: 0)) * multiplier
}
