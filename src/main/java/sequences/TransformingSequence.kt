/*
 * Lazily maps a sequence. Each iterator opens its own source iterator and calls the transformer
 * once per next call, so iterating twice runs the transformer again.
 */
package sequences

class TransformingSequence<T, R>(sequence: Sequence<T>, transformer: (T) -> R) : Sequence<R> {
    val sequence: Sequence<T>
    val transformer: (T) -> R
    override fun iterator(): Iterator<R> {
        return TransformingIterator()
    }

    init {
        this.sequence = sequence
        this.transformer = transformer
    }

    inner class TransformingIterator : Iterator<R> {
        val iterator: Iterator<T> = sequence.iterator()

        override operator fun next(): R {
            return transformer.invoke(iterator.next())
        }

        override operator fun hasNext(): Boolean {
            return iterator.hasNext()
        }

    }
}
