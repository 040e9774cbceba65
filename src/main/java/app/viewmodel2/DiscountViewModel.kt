/*
 * Holds discount transactions and an in-progress flag as live data, and hands this view model to
 * fetchCashbackTransaction for loading.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.models.ModelsKoinComponent
import ch.altetor.api.json.DiscountTransactions
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DiscountViewModel: ViewModel(), KoinComponent {

	/**
	 * Resolved lazily through Koin on first access.
	 */
	internal val repository: ModelsKoinComponent by inject()

	val discountTransactions = MutableLiveData<DiscountTransactions>()
	/**
	 * Holds null until a value is set or posted.
	 */
	val state = MutableLiveData<DiscountState>()

	data class DiscountState(
		val inProgress: Boolean = false
	)

	/** Loads the cashback transactions into [discountTransactions]. */
	suspend fun fetchCashbackTransactions() = fetchCashbackTransaction(this)
}
