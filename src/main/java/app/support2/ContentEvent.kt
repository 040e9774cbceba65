package app.support2

/** A value handed out once (a dialog to show): getContentIfNotHandled returns it the first time, then null. */
class ContentEvent<out T>(private val content: T) {
    private var handled = false

    fun getContentIfNotHandled(): T? = if (handled) null else content.also { handled = true }
}
