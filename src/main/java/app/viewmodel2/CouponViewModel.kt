/*
 * Handles coupon code validation for the scan screen. On creation and on reload() it loads partner
 * pages for the offer id stored in preferences. validateCoupon() cleans the scanned text, checks
 * it with the API and pushes a result dialog onto the modal stack. The inFlight flag and lastCode
 * keep a scan from being validated twice.
 */
package app.viewmodel2

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.models.AppPreferences
import app.models.ModelDependencies
import app.support2.ImmutableStack
import app.support2.ViewUtils
import app.ui.components.BaseItemState
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.CouponCodePartner
import ch.altetor.api.json.PartnerPageOffer
import com.altetor.qoqa.exceptions.NotConnectedException
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.util.regex.Pattern

class CouponViewModel(
    internal val couponRepository: AppPreferences,
    internal val partnerRepository: ModelDependencies
) : BaseViewModel() {

    /**
     * Set when a validation starts and cleared on a repeated code or by reload(). validateCoupon
     * never clears it after launching its request, so later scans are ignored until it is cleared.
     */
    var inFlight = false //to avoid multiple validation calls
    val modal = MutableLiveData<ImmutableStack<@Composable () -> BaseItemState>>(ImmutableStack())
    val partners = MutableLiveData<List<CouponCodePartner>>(listOf())
    val selectedOffer = MutableLiveData<PartnerPageOffer?>()
    val offers = MutableLiveData<List<PartnerPageOffer>?>()

    /**
     * Last code sent for validation. It is set before the request, so an identical code is dropped
     * without a request even after the first attempt failed.
     */
    private var lastCode: String = ""

    init {
        val partnerCategoryId = couponRepository.preferences.getString("validation_offer_id", null)
        viewModelScope.launch {
            scanCouponFetchPartnerPages(this@CouponViewModel, partnerCategoryId)
        }
    }

    /** Closes the success modal and fetches the partner pages again, as at start. */
    fun reload() {
        // Removes the top dialog before clearing the flag and fetching the partner pages again.
        modal.value = modal.value?.pop()
        inFlight = false
        val partnerCategoryId = couponRepository.preferences.getString("validation_offer_id", null)
        viewModelScope.launch {
            scanCouponFetchPartnerPages(this@CouponViewModel, partnerCategoryId)
        }
    }

    fun validateCoupon(couponCode: String) {
        if (inFlight) return
        inFlight = true
        //if the code is an URL take the last part
        var code = couponCode
        val regex = Pattern.compile("client_code=([^&]*)")
        // Only text starting with https is parsed. A link holding client_code=AB12&x=1 gives AB12.
        // A link without it gives the text after the last slash, which is empty when the link ends
        // in a slash.
        if (code.startsWith("https")) {
            val matcher = regex.matcher(code)
            code = if (matcher.find(0)) {
                matcher.group(1)
            } else {
                code.split("/").lastOrNull() ?: ""
            }
        }

        if (code == lastCode) {
            inFlight = false
            return
        }
        lastCode = code

        viewModelScope.launch {

            val content: @Composable () -> BaseItemState = try {

                // With no offer selected, an empty offer id is sent.
                val offerId = selectedOffer.value?.id ?: ""
                // A missing auth header throws here and ends up in the catch below as a dialog
                // with an empty title.
                val authToken = partnerRepository.userModel.getAuthorizationHeader() ?: throw NotConnectedException()
                val result = partnerRepository.api.validateCouponCode(authToken, offerId, partnerRepository.language.language, code)
                if (result.id == null) {
                    createModal(
                        title = null,
                        subtitle = null,
                        titleRes = R.string.couponcode_validation_invalide_title,
                        subtitleRes = R.string.couponcode_validation_invalide_subtitle
                    )
                } else {
                    // The new partner is appended and the list is cut to three entries, so with
                    // three partners already held the new one is dropped. A null list becomes
                    // empty.
                    val newList = partners.value?.let {
                        val list = it.toMutableList()
                        list.add(result)
                        list.take(3)
                    } ?: listOf()
                    partners.value = newList

                    couponModalContent(
                        partner = result,
                        viewModel = this@CouponViewModel
                    )
                }
            } catch (e: Exception) {
                // Only HTTP errors yield a parsed title and detail. Any other exception gives an
                // empty title and no subtitle.
                val error = (e as? HttpException)?.let { ViewUtils.parseErrors(it).errors }?.firstOrNull()
                createModal(title = error?.title ?: "", subtitle = error?.detail)
            }
            modal.value = modal.value?.push(content)
        }
    }

    /** Opens the dialog where the code is typed by hand (the scan screen's pencil button). */
    fun openCodeInput() {
        modal.value = modal.value?.push { CouponCodeInputContent(this).invoke(currentComposer, 0) }
    }

    private fun createModal(title: String? = null,
                            subtitle: String? = null,
                            @StringRes titleRes: Int? = null,
                            @StringRes subtitleRes: Int? = null): @Composable () -> BaseItemState {
        return { CloseModalState(titleRes, title, subtitleRes, subtitle, this).invoke(currentComposer, 0) }
    }
}

/** The scan screen's view model is this one: callers naming ScanCouponViewModel get it. */
typealias ScanCouponViewModel = CouponViewModel
