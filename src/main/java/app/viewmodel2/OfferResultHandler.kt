/*
 * Applies an offer result to a checkout view model. On success it publishes the offer, its
 * sellable limit and buyability, then refreshes the cart and offer status; on an HTTP 404 for a
 * logged-in admin it resubscribes to the offer with unlimited retries, passing results back into
 * this handler.
 */
package app.viewmodel2

import checkout2.CheckoutViewModel
import app.logging.Logger2
import app.rx.SchedulerTransformer as RequestTransformer
import net.torbeto.RetryOnErrorFunction
import ch.altetor.api.json_api.Offer
import retrofit2.HttpException

class OfferResultHandler(private val viewModel: CheckoutViewModel) : (Offer?, Throwable?) -> Unit {

  override fun invoke(offer: Offer?, error: Throwable?) {
    offer?.apply {
      viewModel.offer = this
      viewModel.offerLiveData.value = this
      // A null maxSellable is published as 1.
      viewModel.maxSellableLiveData.value = maxSellable ?: 1
      viewModel.buyableLiveData.value = isBuyable

      if (checkForPossibleCart) viewModel.refreshCart()

      // Fetch Offer Status
      viewModel.fetchOfferStatus()
    }

    error?.also { exception ->
      Logger2.d(exception)
      val httpException = exception as? HttpException
      // Reload the offer for admins when it was not found
      if (viewModel.userRepository.isLoggedIn() && viewModel.userRepository.user?.isAdmin == true && httpException?.code() == 404) {
        val offerId = viewModel.offerId ?: return
        // The old refresh subscription is disposed before it is replaced.
        viewModel.refreshDisposable?.dispose()
        viewModel.refreshDisposable = RequestTransformer<Offer>()
            .transform(viewModel.offerRepository.observeOffer(offerId, viewModel.locale, true, true))
            .retryWhen(RetryOnErrorFunction(Int.MAX_VALUE))
            .subscribe(this::invoke)
      }
    }
  }
}
