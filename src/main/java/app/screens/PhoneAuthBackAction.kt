/*
 * Action bound to the phone authentication fragment that runs one chained call on that fragment
 * each time it is invoked.
 */
package app.screens

import com.altetor.qoqa.views.fragments.ForumNeedPhoneAuthenticationFragment

class PhoneAuthBackAction(val fragment: ForumNeedPhoneAuthenticationFragment) : Function0<Unit> {
    override fun invoke() {
        androidx.compose.ui.platform.z3_2.n(fragment).o()
    }
}
