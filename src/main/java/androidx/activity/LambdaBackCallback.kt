package androidx.activity

class LambdaBackCallback(
    val action: (j_2) -> Unit,
    enabled: Boolean,
) : j_2(enabled) {
    /**
     * The lambda receives this callback instance as its argument.
     */
    override fun a() {
        action(this)
    }
}
