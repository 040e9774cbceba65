package androidx.activity

/**
 * The slide transitions a slider component may name in its `transition_type` (ComponentSlider,
 * HeaderOfferDetailView); [find] gives the type for a name, or null for a name it doesn't know.
 */
object TransitionTypes {
    enum class Type { SLIDE, FADE }

    @JvmStatic
    fun find(name: String?): Type? = Type.entries.firstOrNull { it.name.equals(name, ignoreCase = true) }
}
