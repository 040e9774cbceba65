/*
 * Lazily yields elements from the start of a sequence for as long as the predicate holds, and
 * stops at the first element that fails. Each iterator reads its source through computeNext, and
 * hasNext and next share a one-element lookahead held in state and nextValue.
 */
package sequences

class TakeWhileSequence<T>(
    val sequence: Sequence<T>,
    val predicate: (T) -> Boolean
) : Sequence<T> {
    override fun iterator(): Iterator<T> {
        return TakeWhileIterator()
    }

    inner class TakeWhileIterator : Iterator<T> {

        val iterator: Iterator<T>

        /// The state of iterator (-1 for not computed, 0 for no more values, 1 for has more values).
        var state = -1

        /**
         * Holds the element read ahead by hasNext until next returns it.
         */
        var nextValue: T? = null

        init {this.iterator = sequence.iterator()}

        override fun next(): T {
            if (state == -1) {
                computeNext()
            }
            if (state == 0) {
                throw NoSuchElementException()
            }
            val t = nextValue
            nextValue = null
            // Resetting to -1 makes the following call read a fresh element from the source.
            state = -1
            @Suppress("UNCHECKED_CAST")
            return t as T
        }

        override fun hasNext(): Boolean {
            if (state == -1) {
                computeNext()
            }
            return state == 1
        }

        /**
         * The failing element is consumed from the source and dropped. Once state is 0 it never
         * changes. Example: [1, 2, 5, 3] with "< 3" yields 1 and 2, and 3 is never read.
         */
        fun computeNext() {
            if (iterator.hasNext()) {
                val next: T = iterator.next()
                if (predicate.invoke(next)) {
                    nextValue = next
                    state = 1
                    return
                }
            }
            state = 0
        }
    }
}
