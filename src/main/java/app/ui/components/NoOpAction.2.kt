package app.ui.components

class NoOpAction : () -> Unit {
    override fun invoke() {
    }

    /**
     * One shared empty action, so callers need not allocate one each time.
     */
    companion object {
        val NO_OP = NoOpAction()
    }
}
