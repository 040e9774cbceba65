package tcf

import com.usercentrics.tcf.core.model.gvl.Declarations

/** Fetches the Global Vendor List's declarations in one language. */
interface GvlFacade {
    fun fetchDeclarations(language: String, onResponse: (Declarations) -> Unit, onError: (Throwable) -> Unit)
}
