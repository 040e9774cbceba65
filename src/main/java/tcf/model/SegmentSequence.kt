package tcf.model

import java.util.TreeSet

/** A TCF id vector: the set ids (vendors, purposes) out of 1..length. */
class SegmentSequence {
    private val ids = TreeSet<Int>()

    /** Bits that the decoded field took in the string. */
    var consumedLength: Int = 0

    /** The highest set id, 0 when none is set. */
    val length: Int
        get() = if (ids.isEmpty()) 0 else ids.last()

    fun add(id: Int) {
        ids.add(id)
    }

    operator fun get(id: Int): Boolean = id in ids

    /** Calls [action] for every id from 1 to [length] with whether it is set. */
    fun forEachSegment(action: (Boolean, Int) -> Unit) {
        for (id in 1..length) {
            action(id in ids, id)
        }
    }
}
