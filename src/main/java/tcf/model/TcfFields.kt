package tcf.model

/** The segments of a TC string, in the order of their 3-bit segment id. */
enum class SegmentType(val key: String) {
    CORE("core"),
    VENDORS_DISCLOSED("vendorsDisclosed"),
    VENDORS_ALLOWED("vendorsAllowed"),
    PUBLISHER_TC("publisherTC"),
}

object SegmentTypes {
    /** Indexed by segment id. */
    val types: List<SegmentType> = SegmentType.values().toList()
}

/** The field order of a TC string: one flat sequence (v1), or one per segment type (v2). */
sealed class SequenceVersionMap {
    class SVMItem(val sequence: List<String>) : SequenceVersionMap()

    class SVMItemMap(val map: Map<SegmentType, List<String>>) : SequenceVersionMap()
}

/** The TCF field tables: the field sequences, the fixed bit widths and the fields sized by the model. */
object SequenceMaps {
    class FieldSequences(val v1: SequenceVersionMap, val v2: SequenceVersionMap)

    val fieldSequences = FieldSequences(
        v1 = SequenceVersionMap.SVMItem(
            listOf(
                "version", "created", "lastUpdated", "cmpId", "cmpVersion", "consentScreen",
                "consentLanguage", "vendorListVersion", "purposeConsents", "vendorConsents",
            )
        ),
        v2 = SequenceVersionMap.SVMItemMap(
            mapOf(
                SegmentType.CORE to listOf(
                    "version", "created", "lastUpdated", "cmpId", "cmpVersion", "consentScreen",
                    "consentLanguage", "vendorListVersion", "policyVersion", "isServiceSpecific",
                    "useNonStandardStacks", "specialFeatureOptins", "purposeConsents",
                    "purposeLegitimateInterests", "purposeOneTreatment", "publisherCountryCode",
                    "vendorConsents", "vendorLegitimateInterests", "publisherRestrictions",
                ),
                SegmentType.PUBLISHER_TC to listOf(
                    "publisherConsents", "publisherLegitimateInterests", "numCustomPurposes",
                    "publisherCustomConsents", "publisherCustomLegitimateInterests",
                ),
                SegmentType.VENDORS_ALLOWED to listOf("vendorsAllowed"),
                SegmentType.VENDORS_DISCLOSED to listOf("vendorsDisclosed"),
            )
        ),
    )

    /** Fixed bit widths by field name; vendor vectors and publisher restrictions carry their own length. */
    private val widths = linkedMapOf(
        "version" to 6, "created" to 36, "lastUpdated" to 36, "cmpId" to 12, "cmpVersion" to 12,
        "consentScreen" to 6, "consentLanguage" to 12, "vendorListVersion" to 12, "policyVersion" to 6,
        "isServiceSpecific" to 1, "useNonStandardStacks" to 1, "specialFeatureOptins" to 12,
        "purposeConsents" to 24, "purposeLegitimateInterests" to 24, "purposeOneTreatment" to 1,
        "publisherCountryCode" to 12, "publisherConsents" to 24, "publisherLegitimateInterests" to 24,
        "numCustomPurposes" to 6,
    )
    private val widthsByKey = widths.values.toList()

    /** The field's key (1-based position in the width table), 0 for a field without a fixed width. */
    fun keyOf(fieldName: String): Int = widths.keys.indexOf(fieldName) + 1

    fun bitLength(key: Int): Int? = widthsByKey.getOrNull(key - 1)

    /** Fields whose width is the model's number of custom purposes. */
    fun isVariable(fieldName: String): Boolean =
        fieldName == "publisherCustomConsents" || fieldName == "publisherCustomLegitimateInterests"
}
