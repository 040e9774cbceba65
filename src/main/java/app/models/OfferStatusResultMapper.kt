package app.models

import ch.altetor.api.json.OfferStatus
import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Success step of OfferStatusRepository.getOfferStatus: gives back the fetch permit taken when
 * the status request was subscribed.
 */
class OfferStatusResultMapper(private val repository: OfferStatusRepository) : Consumer<OfferStatus> {
    override fun accept(status: OfferStatus) {
        repository.fetchLock.release()
        Timber.d("semaphore released!")
    }
}
