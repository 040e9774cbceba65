/*
 * Holds the campaign screen's state. On construction it mirrors the repository's address cache
 * into a list of addresses, each paired with a selected flag, and starts a fetch of all addresses.
 * loadCampaign stores the code and publishes a CampaignState, either at once for a null code or
 * after a repository call in viewModelScope.
 */
package app.viewmodel2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.models.AddressesRepository
import app.action.ActionLogin
import app.models.CampaignRepository
import app.support2.CoroutineErrorHandler
import ch.altetor.api.json.Address
import ch.altetor.api.json.CampaignUser
import com.altetor.qoqa.exceptions.NotConnectedException
import kotlinx.coroutines.launch
import timber.log.Timber

class CampaignViewModel(val addressRepository: AddressesRepository, val campaignRepository: CampaignRepository) :
  BaseViewModel() {

  var campaignCode: String? = null
  var selectedAddressId: String? = null
  val campaignState = MutableLiveData<CampaignState>()
  /**
   * Each pair is true only for the address whose id equals selectedAddressId when the cache emits,
   * so changing selectedAddressId alone does not refresh the flags.
   */
  val addresses = MediatorLiveData<List<Pair<Address, Boolean>>>()

  data class CampaignState(val campaignUser: CampaignUser?, val requestError: Boolean)

  init {
    addresses.addSource(addressRepository.addressCache) {
      addresses.value = it.map { Pair(it, it.id == selectedAddressId) }
    }
    viewModelScope.launch {
      try {
        addressRepository.all()
      } catch (e: Exception) {
        Timber.e(e)
        // Only a missing session leads to navigation; any other failure is just logged.
        when (e) {
          is NotConnectedException -> handleNotConnected()
        }
      }
    }
  }

  fun loadCampaign(campaignCode: String?) {
    this.campaignCode = campaignCode
    when (campaignCode) {
      // A null code makes no request, and the state is set at once rather than from a coroutine.
      null -> campaignState.value = CampaignState(null, false)
      else -> {
        viewModelScope.launch(CoroutineErrorHandler()) {
          // A failed request publishes no user with requestError set, as the address update does.
          campaignState.value = try {
            CampaignState(campaignRepository.getOrCreate(campaignCode), false)
          } catch (e: Exception) {
            Timber.e(e)
            CampaignState(null, true)
          }
        }
      }
    }

  }

  /** Without a session the login screen opens, as the account screen does on a 403. */
  private fun handleNotConnected() = navigateTo(ActionLogin(null, null, null, false, true))
}
