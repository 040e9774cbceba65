/*
 * Forwards each back press to a lambda, passing this callback along.
 */
package androidx.activity

class LambdaBackCallback(
    val action: (OnBackPressedCallback) -> Unit,
    enabled: Boolean,
) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        action(this)
    }
}
