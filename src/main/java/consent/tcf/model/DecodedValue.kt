/*
 * Wraps one decoded field value in one of seven sealed kinds, so callers such as the TC string
 * decoder can branch on the kind with a when.
 */
package consent.tcf.model

import tcf.model.RangeSection
import tcf.model.SegmentSequence

sealed class DecodedValue {
    class StringValue(val value: String) : DecodedValue()
    class IntValue(val value: Int) : DecodedValue()
    class LongValue(val value: Long?) : DecodedValue()
    /**
     * Accepts only a FetchResult.Error, yet exposes it through the wider FetchResult type.
     */
    class SegmentValue(value: FetchResult.Error) : DecodedValue() {
        val value: FetchResult = value
    }
    class BooleanValue(val value: Boolean) : DecodedValue()
    class ObjectValue(val value: SegmentSequence) : DecodedValue()
    class RestrictionValue(val value: RangeSection) : DecodedValue()
}
