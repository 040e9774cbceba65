/*
 * Chooses between a birthday question and the plain login screen. It parses the view model's
 * birthday string, and only when that yields a date does it show QuestionBirthday, with
 * VoucherBack and LoginContent built on the same fragment; otherwise it draws
 * fragment.LoginScreen.
 */
package app.screens

import com.altetor.qoqa.views.fragments.LoginFragment
import app.ui.components.BirthdayQuestionState
import app.ui.components.QuestionBirthday
import org.joda.time.DateTime

/**
 * Compose content for the birthday block.
 */
class LoginBirthdayContent(
    private val fragment: LoginFragment
) : (d2.g_2, Int) -> Unit {
    override fun invoke(composer: d2.g_2, changed: Int) {
        if ((changed and 0b1011) == 0b0010 && composer.r()) {
            composer.v()
        } else {
            var birthday: DateTime? = null
            try {
                // Joda's DateTime.parse expects ISO-8601 text; a malformed string throws, and the
                // catch leaves birthday null.
                birthday = DateTime.parse(fragment.getLoginViewModel().birthday)
            } catch (e: Exception) {
                // unparseable date: fall back to the login form
            }

            if (birthday != null) {
                composer.e(1210575191)

                QuestionBirthday(
                    BirthdayQuestionState(birthday, VoucherBack(fragment), null, null, false),
                    null,
                    androidx.activity.o_2.q(composer, -1276989524, LoginContent(fragment)),
                    composer,
                    392,
                    2
                )

                composer.F()
            } else {
                composer.e(1210575684)

                fragment.LoginScreen(composer, 8)

                composer.F()
            }
        }
    }
}
