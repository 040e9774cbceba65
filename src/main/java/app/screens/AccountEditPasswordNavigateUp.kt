/*
 * Wraps an AccountEditPasswordFragment in a no-argument function that pops the fragment's
 * navigation back stack and returns whether a destination was popped.
 */
package app.screens

import androidx.navigation.fragment.findNavController
import com.altetor.qoqa.views.fragments.AccountEditPasswordFragment
import kotlin.jvm.internal.Lambda

internal class AccountEditPasswordNavigateUp(private val fragment: AccountEditPasswordFragment) :
        Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return fragment.findNavController().popBackStack()
    }

}
