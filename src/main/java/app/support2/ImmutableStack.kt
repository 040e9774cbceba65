package app.support2

class ImmutableStack<T>(stack: Collection<T> = emptyList()) {

    private val items: ArrayDeque<T>

    fun pop(): ImmutableStack<T> {
        // Popping an empty stack returns an empty stack instead of throwing.
        items.apply { if (!isEmpty()) removeFirst() }
        return ImmutableStack(items)
    }

    /**
     * Throws NoSuchElementException when the stack is empty.
     */
    fun peek(): T {
        return items.first()
    }

    /**
     * The top element, or null when the stack is empty.
     */
    fun content(): T? = items.firstOrNull()

    fun push(p: T): ImmutableStack<T> {
        items.apply { addFirst(p) }
        return ImmutableStack(items)
    }

    init {
        items = ArrayDeque(stack)
    }
}
