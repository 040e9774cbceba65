/*
 * Emits the repository's toSections result, then its fetchSections result, into a LiveData scope;
 * exceptions are only logged, leaving whatever was emitted before.
 */
package app.viewmodel2

import androidx.lifecycle.LiveDataScope
import ch.altetor.api.json.OtherLinksSection

class OtherLinksCoroutine(val viewModel: OfferSpaceViewModel2) {
    suspend operator fun invoke(targets: LiveDataScope<List<OtherLinksSection>?>) {
        try {
            targets.emit(viewModel.couponRepository.toSections())
            targets.emit(viewModel.couponRepository.fetchSections())
        } catch (e: Exception) {
            timber.log.Timber.e(e)
        }
    }
}
