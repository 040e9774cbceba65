package app.checkout2

/**
 * Adapts onSubmit to a () -> Unit by dropping its result.
 */
class SubmitCallback(val action: () -> dw.k1) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
