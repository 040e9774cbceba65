package app.models

import io.reactivex.functions.Consumer

/**
 * Error step of OfferStatusRepository.getOfferStatus: gives back the fetch permit taken when the
 * status request was subscribed, so the next request is not blocked by a failed one.
 */
class PushTopicKindDao(private val repository: OfferStatusRepository) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        repository.fetchLock.release()
    }
}
