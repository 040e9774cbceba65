package app.screens

import com.altetor.qoqa.views.fragments.OtherFragment

/**
 * Each invocation launches a new OtherDebugMenuCoroutine and returns what the launch call yields.
 */
class OtherFragmentScopeLauncher(val fragment: OtherFragment) : Function0<dw.k1>
{
    override fun invoke() =
        ck.u_2.m(fragment)
        .c(OtherDebugMenuCoroutine(fragment, null))
}
