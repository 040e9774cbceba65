package app.models

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import ch.altetor.api.json.Address

class AddressesLiveData : MutableLiveData<List<Address>>() {
    /**
     * onActive is overridden with an empty body, so it does nothing here.
     */
    @SuppressLint("CheckResult")
    override fun onActive() {
        // Intentionally left empty
    }
}
