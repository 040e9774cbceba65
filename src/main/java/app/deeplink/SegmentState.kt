package app.deeplink

import androidx.lifecycle.MutableLiveData

/** Segment's anonymous id, set once the Segment client starts and sent along by the API client. */
object SegmentState {
    val anonymousId = MutableLiveData<String>()
}
