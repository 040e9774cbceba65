package app.models

import android.annotation.SuppressLint
import androidx.lifecycle.k0_2
import ch.altetor.api.json.Address

class AddressesLiveData : k0_2<List<Address>>() {
    /**
     * h is overridden with an empty body, so it does nothing here.
     */
    @SuppressLint("CheckResult")
    override fun h() {
        // Intentionally left empty
    }
}
