package tcf.model

/** Publisher restriction type of the TCF core string; [rank] is its 2-bit value. */
enum class RestrictionType(val rank: Int) {
    NOT_ALLOWED(0),
    REQUIRE_CONSENT(1),
    REQUIRE_LI(2);

    companion object {
        fun fromInt(value: Int): RestrictionType = values().first { it.rank == value }
    }
}
