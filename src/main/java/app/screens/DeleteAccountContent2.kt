/*
 * Composable lambda that calls DeleteAccountFragment.ParametersHolder with the fragment, the
 * composer and the stored changedFlags with its lowest bit set. The changed argument it receives
 * is not used.
 */
package app.screens

class DeleteAccountContent2(
    val fragment: com.altetor.qoqa.views.fragments.DeleteAccountFragment,
    val changedFlags: Int,
) : Function2<d2.g_2, Int, Unit> {
    override fun invoke(composer: d2.g_2, changed: Int) {
        com.altetor.qoqa.views.fragments.DeleteAccountFragment.ParametersHolder(
            fragment,
            composer,
            changedFlags or 0b0001,
        )
    }
}
