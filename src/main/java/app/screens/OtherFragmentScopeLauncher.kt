/*
 * Starts otherDebugMenuCoroutine for the fragment in its lifecycleScope and returns the Job, which
 * is cancelled when that lifecycle is destroyed.
 */
package app.screens

import androidx.lifecycle.lifecycleScope
import com.altetor.qoqa.views.fragments.OtherFragment
import kotlinx.coroutines.launch

class OtherFragmentScopeLauncher(val fragment: OtherFragment) : Function0<kotlinx.coroutines.Job>
{
    override fun invoke() =
        fragment.lifecycleScope
        .launch { otherDebugMenuCoroutine(fragment) }
}
