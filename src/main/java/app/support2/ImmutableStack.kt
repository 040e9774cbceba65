package app.support2

class ImmutableStack<T>(stack: Collection<T> = emptyList()) {

    private val items: ArrayDeque<T>

    fun pop(): ImmutableStack<T> {
        // Popping an empty stack returns an empty stack instead of throwing.
        // A copy is popped, so this stack (an earlier value) keeps its top.
        val items = ArrayDeque(items).apply { if (!isEmpty()) removeFirst() }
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
        // A copy is pushed onto, so this stack (an earlier value) stays as it was.
        val items = ArrayDeque(items).apply { addFirst(p) }
        return ImmutableStack(items)
    }

    init {
        items = ArrayDeque(stack)
    }
}
