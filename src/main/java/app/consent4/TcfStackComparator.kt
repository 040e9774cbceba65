/*
 * Orders TCF stacks by their b value ascending, with compareValues placing null values first.
 */
package app.consent4

import com.usercentrics.sdk.services.tcf.interfaces.TCFStack

/**
 * Comparator for sorting TCF stacks.
 */
class TcfStackComparator : Comparator<TCFStack> {
    override fun compare(a: TCFStack, b: TCFStack): Int {
        return compareValues(a.b, b.b)
    }
}
