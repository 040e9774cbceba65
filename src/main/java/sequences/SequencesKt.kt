/*
 * Provides top-level helpers over Sequence. take, filter, filterNot, flatMap, map and mapNotNull
 * only wrap their input in lazy sequence classes and run nothing until iterated. count,
 * firstOrNull, joinToString, max and toArrayList iterate right away, each walking its source once.
 * Chained calls such as mapNotNull build on these same wrappers.
 */
package sequences

import androidx.compose.ui.platform.o0_2
import app.adapters.ServiceHelpers
import util.ResultKt

fun count(sequence: Sequence<*>): Int {
    var i = 0
    val iterator = sequence.iterator()
    while (iterator.hasNext()) {
        iterator.next()
        // After Int.MAX_VALUE elements, ++i wraps to a negative number, which is caught here and
        // thrown as an overflow.
        if (++i < 0) throw ArithmeticException("Count overflow has happened.")
    }
    return i
}

fun take(sequence: Sequence<*>, i: Int): Sequence<*> {
    // A negative count throws IllegalArgumentException. A positive count on a SubSequence uses its
    // own take, and any other sequence is wrapped in TakeSequence.
    if (i >= 0) {
        return if (i != 0) if (sequence is SubSequence<*>) (sequence as SubSequence<*>).take(i) else TakeSequence(
            sequence,
            i
        ) else sequence
    } else {
        val sb = ServiceHelpers.joinParts("Requested element count ", i, " is less than zero.")
        throw IllegalArgumentException(sb.toString())
    }
}

fun <T> filter(sequence: Sequence<T>, function1: (T) -> Boolean): FilteringSequence<T> {
    // filter and filterNot differ only in the boolean flag passed to FilteringSequence.
    return FilteringSequence(sequence, true, function1)
}

fun <T> filterNot(sequence: Sequence<T>, function1: (T) -> Boolean): FilteringSequence<T> {
    return FilteringSequence(sequence, false, function1)
}

/**
 * Returns null both for an empty sequence and when the first element is itself null, so callers
 * cannot tell these cases apart.
 */
fun <T> firstOrNull(filteringSequence: FilteringSequence<T>): T? {
    val iterator = filteringSequence.iterator()
    return if (iterator.hasNext()) {
        iterator.next()
    } else null
}

fun <T, R> flatMap(sequence: Sequence<T>, function1: (T) -> Sequence<R>): Sequence<R> {
    // OnOfferStockSelected.INSTANCE is passed as FlatteningSequence's third argument.
    return FlatteningSequence(sequence, function1, OnOfferStockSelected.INSTANCE)
}

fun joinToString(sequence: Sequence<*>, charSequence: String?): String {
    val sb = StringBuilder()
    sb.append("")
    var count = 0
    val iterator = sequence.iterator()
    while (iterator.hasNext()) {
        val element = iterator.next()
        // The separator goes before every element except the first. [a, b, c] with ", " gives "a,
        // b, c", an empty sequence gives "", and a null separator is appended as the text null.
        if (++count > 1) {
            sb.append(charSequence)
        }
        ResultKt.appendElement(sb, element, null)
    }
    sb.append("")
    val string = sb.toString()
    return string
}

fun <T, R> map(
    sequence: Sequence<T>,
    function1: (T) -> R
): TransformingSequence<T, R> {
    return TransformingSequence(sequence, function1)
}

fun <T, R : Any> mapNotNull(
    sequence: Sequence<T>,
    function1: (T) -> R?
): FilteringSequence<R?> {
    // Maps lazily, then drops the elements for which HomeScreen.INSTANCE returns true.
    return filterNot(
        TransformingSequence(sequence, function1),
        HomeScreen.INSTANCE
    )
}

fun <T, R : Comparable<R>> max(transformingSequence: TransformingSequence<T, R>): R? {
    // Applies the transformer directly to the source instead of using TransformingIterator, and
    // returns null when the source is empty.
    val iterator = transformingSequence.sequence.iterator()
    if (!iterator.hasNext()) return null
    var next = transformingSequence.transformer.invoke(iterator.next())
    while (iterator.hasNext()) {
        val next2 = transformingSequence.transformer.invoke(iterator.next())
        // Only a strictly greater value replaces the current one, so ties keep the first. For
        // mapped values 3, 7, 7, 2, the first 7 is returned.
        if (next.compareTo(next2) < 0) {
            next = next2
        }
    }
    return next
}

fun <T> plus(transformingSequence: TransformingSequence<*, T>, obj: T): Sequence<T> {
    return flatten(sequenceOf(transformingSequence, sequenceOf(obj)))
}

fun <T> toList(sequence: Sequence<T>): List<T> {
    return o0_2.y(toArrayList(sequence))
}

/**
 * Copies eagerly, consuming the sequence's iterator exactly once.
 */
fun <T> toArrayList(sequence: Sequence<T>): ArrayList<T> {
    val list = ArrayList<T>()
    val iterator = sequence.iterator()
    while (iterator.hasNext()) {
        list.add(iterator.next())
    }
    return list
}
