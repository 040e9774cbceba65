package api

import androidx.lifecycle.MutableLiveData

/** Tells whether the app is in the foreground (true) or not. */
interface ForegroundStateProvider {
    fun getIsForeground(): MutableLiveData<Boolean>
}
