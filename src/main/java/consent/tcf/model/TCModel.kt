package consent.tcf.model

import tcf.model.RangeSection
import tcf.model.SegmentSequence

/**
 * The fields of a TC string, as TcStringDecoder fills them in. Numbers that the decoder wraps are held as
 * [FetchResult.Error] values carrying the number as their code.
 */
class TCModel {
    var encodingType: Int = 0
    var version: FetchResult? = null
    var created: Long? = null
    var lastUpdated: Long? = null
    var cmpId: FetchResult? = null
    var cmpVersion: FetchResult? = null
    var consentScreen: FetchResult? = null
    var consentLanguage: String = "EN"
    var policyVersion: FetchResult? = null
    var vendorListVersion: FetchResult? = null
    var numCustomPurposes: Int = 0
    var publisherCountryCode: String = "AA"
    var publisherRestrictions = RangeSection()
    var vendorsDisclosed = SegmentSequence()
    var vendorsAllowed = SegmentSequence()
    var purposeConsents = SegmentSequence()
    var vendorConsents = SegmentSequence()
    var vendorLegitimateInterests = SegmentSequence()
    var purposeLegitimateInterests = SegmentSequence()
    var purposeOneTreatment: Boolean = false
    var publisherCustomConsents = SegmentSequence()
    var publisherCustomLegitimateInterests = SegmentSequence()
    var publisherConsents = SegmentSequence()
    var publisherLegitimateInterests = SegmentSequence()
    var useNonStandardStacks: Boolean = false
    var isServiceSpecific: Boolean = false
    var specialFeatureOptins = SegmentSequence()

    /** The width of the fields sized by the number of custom purposes. */
    fun defaultLength(): DecodedValue.IntValue = DecodedValue.IntValue(numCustomPurposes)

    /** The value of a field that carries its own length (vendor vectors, publisher restrictions), else null. */
    fun decodedValue(fieldName: String): DecodedValue? = when (fieldName) {
        "vendorsDisclosed" -> DecodedValue.ObjectValue(vendorsDisclosed)
        "vendorsAllowed" -> DecodedValue.ObjectValue(vendorsAllowed)
        "vendorConsents" -> DecodedValue.ObjectValue(vendorConsents)
        "vendorLegitimateInterests" -> DecodedValue.ObjectValue(vendorLegitimateInterests)
        "publisherRestrictions" -> DecodedValue.RestrictionValue(publisherRestrictions)
        else -> null
    }
}
