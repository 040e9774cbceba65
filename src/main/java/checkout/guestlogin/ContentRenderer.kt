/*
 * Forwards the composer it receives to the fragment's guestContent, with bit 0 of the stored ci
 * value forced on.
 */
package checkout.guestlogin

import com.altetor.qoqa.checkout.GuestLoginFragment

internal class ContentRenderer(
    private val fragment: GuestLoginFragment,
    private val ci: Int
) : ((d2.g_2, Int) -> Unit) {
    override fun invoke(nullableComposeComposer: d2.g_2, invalidate: Int) {
        nullableComposeComposer.let {
            // For example, ci = 6 passes 7, and ci = 7 passes 7 unchanged.
            fragment.guestContent(it, 1 or ci)
        }
    }
}
