package app.support2

internal object LogErrorHandler :(Throwable)->Boolean {
    override fun invoke(t: Throwable): Boolean {
        xy.a_2.a.d(t)
        // Always returns true after passing the error on.
        return true
    }
}
