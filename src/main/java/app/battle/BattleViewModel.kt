/*
 * Holds the state of one card battle. When a card is chosen, it stops the countdown, posts the
 * choice to the API and publishes the outcome through LiveData for the screen to observe.
 * selectedCard acts as a one-shot lock: it blocks a second pick until a failed request clears it.
 */
package app.battle

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.ApiService
import app.deeplink.AnalyticsTracker
import app.models.AppPreferences
import app.models.LanguageModel
import app.support2.retryIO
import ch.altetor.api.body.SushiBattleBody
import ch.altetor.api.json.SushiBattleCardChoice
import ch.altetor.api.json.SushiBattleResult
import app.viewmodel2.NavigationViewModel
import com.altetor.qoqa.models.AddToCart
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BattleViewModel : NavigationViewModel(), KoinComponent {

	/**
	 * battleToken and cartId are set from outside before selectCard runs. If either is still null,
	 * an empty string is sent in its place.
	 */
	var battleToken: String? = null
	var cartId: String? = null
	var addToCartEvent: AddToCart? = null
	var websiteTrackingId: String? = null

	private val battleConfig: AppPreferences by inject()
	private val session: LanguageModel by inject()
	private val api: ApiService by inject()
	private val analytics: AnalyticsTracker by inject()
	/**
	 * The timer is created outside this class. It is cancelled here when the battle is abandoned
	 * or a card is picked.
	 */
	var countDownTimer: CountDownTimer? = null
	var battleResult = MutableLiveData<SushiBattleResult>()
	var progress = MutableLiveData<Float>()
	var selectedCard = MutableLiveData<SushiBattleCardChoice>()
	private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

	override fun onCleared() = disposables.dispose()
	
	fun abandonBattle() {
		countDownTimer?.cancel()
		progress.value = 0f
		analytics.trackEvent(AnalyticsTracker.EventName.SUSHI_TRAIN_BATTLE_ABANDONED)
		navigateBack()
	}

	fun selectCard(cardChoice: SushiBattleCardChoice) {
		// A second tap while a choice is pending or already resolved is only logged and ignored.
		if (selectedCard.value != null) {
			timber.log.Timber.e("Card $cardChoice already selected!")
			return
		}
		countDownTimer?.cancel()
		progress.value = 0f

		timber.log.Timber.d("Card selected: $cardChoice")
		selectedCard.value = cardChoice
		// Clearing the old result lets observers show the suspense state while the request runs.
		battleResult.value = null

		viewModelScope.launch {
			try {
				val result =
					retryIO(3) {
						api.postSushiBattle(
							session.currentLanguage,
							SushiBattleBody(
								SushiBattleBody.SushiBattle(
									this@BattleViewModel.cartId.orEmpty(),
									battleConfig.devicePreferences.getDeviceIdentifier(),
									this@BattleViewModel.battleToken.orEmpty(),
									cardChoice.jsonName,
								),
							),
						)
					}
				// The result is held back for two seconds before it is published, so the suspense
				// state stays visible.
				delay(2000)
				battleResult.value = result
			} catch (e: Throwable) {
				timber.log.Timber.e(e)
				timber.log.Timber.e(e)
				// Clearing the choice releases the lock above, so the player can pick a card
				// again.
				selectedCard.value = null
			}
		}
	}


}
