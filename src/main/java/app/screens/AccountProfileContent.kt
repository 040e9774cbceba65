package app.screens

import androidx.compose.runtime.Composer
import com.altetor.qoqa.views.fragments.AccountProfileFragment

// Restarts the profile content when its composition scope is invalidated.
internal class AccountProfileContent(private val fragment: AccountProfileFragment, private val flags: Int) : Function2<Composer, Int, Unit> {
    /**
     * Sets bit 0 of the captured flags; the int passed in is ignored.
     */
    override fun invoke(composer: Composer, instance: Int)
            = fragment.ProfileInformationContent(composer, flags or 0x1)
}
