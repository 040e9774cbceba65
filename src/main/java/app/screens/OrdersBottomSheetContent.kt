/*
 * Bottom-sheet content that renders the orders screen through OrdersFragment.renderScreen and
 * gives it an OrdersDismissListener that wraps onDismiss.
 */
package app.screens

class OrdersBottomSheetContent(
    val fragment: com.altetor.qoqa.views.fragments.OrdersFragment,
    val onDismiss: () -> dw.k1,
) : Function3<s1.t_2, d2.g_2, Int, Unit> {
    override fun invoke(scope: s1.t_2, composer: d2.g_2, changed: Int) {
        // When changed masked with 0x51 equals 16 and composer.r() is true, composer.v() runs and
        // nothing is rendered.
        if (changed and 0x51 == 16 && composer.r()) {
            composer.v()
            return
        }

        composer.e(1157296644)
        val listenerChanged = composer.H(this.onDismiss)
        var buffer = composer.f()
        // A new listener is built and stored only when composer.H(onDismiss) is true or the slot
        // holds the d2.g_2.a_2.a marker. Otherwise the stored listener is reused.
        if (listenerChanged || buffer === d2.g_2.a_2.a) {
            buffer = OrdersDismissListener(this.onDismiss)
            composer.A(buffer)
        }
        composer.F()

        com.altetor.qoqa.views.fragments.OrdersFragment.renderScreen(this.fragment, buffer as Function0<*>, composer, 64)
    }
}
