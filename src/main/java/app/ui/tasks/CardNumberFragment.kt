/*
 * Collects the card number step of a card form: it inflates the number layout, wires the input and
 * the hidden autofill fields, and then reflects the number's state back into the view. Every
 * change to the number ends in updateCardNumber, whether it comes from the input watchers or from
 * a card scan. It matches the number against the card schemes, stores a CardNumber in the shared
 * cardViewModel, and posts the derived values into logoViewModel. The observers registered in
 * onActivityCreated then apply those values to the input, the logos and the Next menu item. They
 * read views set in onCreateView, so onCreateView must run first.
 */
package app.ui.tasks

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.observer.ScreenViewModel
import app.payment.RequestMapper
import ch.alpsoft.qoqa.ui.R
import ch.datatrans.payment.creditcard.DateAutofillEditText
import ch.datatrans.payment.creditcard.PlaceholderTextField
import f5.z2_2
import io.card.payment.CardIOActivity
import io.card.payment.CreditCard
import payment.CardScheme
import payment.ui.CardFormViewModel
import payment.ui.CardInfo
import payment.ui.CardNumber

class CardNumberFragment : Fragment() {

    companion object {

        const val DEFAULT_INDEX = 0
    }

    private val activityModel: ScreenViewModel by activityViewModels()
    /**
     * Scoped to the parent fragment, so the form state and the focusedField step are shared with
     * the other card steps. logoViewModel is scoped to this fragment alone.
     */
    val cardViewModel: CardFormViewModel by viewModels({ requireParentFragment() })
    val logoViewModel: SearchViewModel by viewModels()
    private lateinit var logosLayout: LinearLayout
    private lateinit var logoMessageView: TextView
    /**
     * Both items stay null until onCreateOptionsMenu runs, so the loading observer uses ?.let and
     * skips any values that arrive before the menu exists.
     */
    private var nextItem: MenuItem? = null
    private var scanItem: MenuItem? = null
    private lateinit var numberInput: PlaceholderTextField

    override fun onCreate(savedInstanceState: Bundle?) {
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // invoked.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dtpl_credit_card_number_fragment, container, false)
        numberInput = view.findViewById(R.id.credit_card_number_input)
        logosLayout = view.findViewById(R.id.credit_card_logos)
        logoMessageView = view.findViewById(R.id.credit_card_logo_message)

        // Focus the input after a short delay
        numberInput.postDelayed({ numberInput.requestFocus() }, 400)

        RequestMapper.scheduleFocus(numberInput, 1000)

        // Hidden autofill fields for the expiry date and the CVV
        view.findViewById<DateAutofillEditText>(R.id.credit_card_date_autofill_dummy).apply {
            setDate(true)
            addTextChangedListener(PinTextWatcher(this@CardNumberFragment))
        }
        view.findViewById<AppCompatEditText>(R.id.credit_card_cvv_autofill_dummy).apply {
            addTextChangedListener(ValueTextWatcher(this@CardNumberFragment))
        }

        return view
    }

    override fun onResume() {
        super.onResume()
        // Attached in onResume, so the watcher is set again each time the fragment resumes.
        numberInput.setAfterTextWatcher(SearchInputListener(this@CardNumberFragment))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activityModel.isLoading.value = true
        activityModel.showToolbarTitle(getString(R.string.credit_card_number_input_title))

        // Calls setText only when the posted text differs from what is shown, so the user's own
        // typing is not written back over itself.
        logoViewModel.text.observe(viewLifecycleOwner, Observer { if (numberInput.text.toString() != it) numberInput.setText(it) })
        logoViewModel.code.observe(viewLifecycleOwner, Observer { numberInput.maxDisplayLength = it })
        logoViewModel.selectedIds.observe(viewLifecycleOwner, Observer { numberInput.gapPositions = it })
        logoViewModel.highlights.observe(viewLifecycleOwner, Observer { highlightedIds -> updateLogos(highlightedIds) })
        // The back button is shown whenever the posted hint is non-null.
        logoViewModel.selectedIndex.observe(viewLifecycleOwner, Observer { activityModel.backVisible = it != null })
        // updateCardNumber posts isValid() into loading, so Next is visible only while the number
        // is valid.
        logoViewModel.loading.observe(viewLifecycleOwner, Observer { nextEnabled -> nextItem?.let { it.isVisible = nextEnabled } })
        // Passing null shows every supported logo except the unknown-card one.
        cardViewModel.supportedBrands.observe(viewLifecycleOwner, Observer { updateLogos(null) })
    }

    override fun onDestroy() {
        val window: Window = requireActivity().window
        val decorView = window.decorView
        val sdkInt = Build.VERSION.SDK_INT
        (when {
            // Picks a z2_2 call by API level (30 and up, 26, 23, older) and calls a() on the
            // result before the fragment is destroyed.
            sdkInt >= 30 -> z2_2.d_2(window)
            sdkInt >= 26 -> z2_2.c_2(decorView, window)
            sdkInt >= 23 -> z2_2.b_2(decorView, window)
            else -> z2_2.a_2(decorView, window)
        }).a()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.dtpl_credit_card_number_fragment, menu)
        nextItem = menu.findItem(R.id.next)
        scanItem = menu.findItem(R.id.scanner)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.next -> {
                // Throws IllegalStateException if Next is chosen while the state is invalid.
                check(cardViewModel.currentState.isValid())
                cardViewModel.focusedField.postValue(CardFormViewModel.CardFormStep.DATE_CVV)
            }
            R.id.scanner -> {
                val scanIntent = Intent(requireContext(), CardIOActivity::class.java).apply {
                    putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true)
                    putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true)
                    putExtra(CardIOActivity.EXTRA_SUPPRESS_CONFIRMATION, true)
                    putExtra(CardIOActivity.EXTRA_KEEP_APPLICATION_THEME, true)
                    putExtra(CardIOActivity.EXTRA_GUIDE_COLOR, ContextCompat.getColor(requireContext(), R.color.dtpl_scan_guide))
                }
                // Request code 100 must match the check in onActivityResult.
                startActivityForResult(scanIntent, 100)
            }
            else -> return false
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            // A cancelled scan, a missing extra or a null number leaves the current state
            // unchanged.
            val cardNumber = data?.getParcelableExtra<CreditCard>(CardIOActivity.EXTRA_SCAN_RESULT)?.cardNumber
            cardNumber?.apply { updateCardNumber(cardNumber) }
        }
    }

    fun updateCardNumber(number: String) {
        // Both formatters are cleared before the new number is evaluated.
        cardViewModel.numberFormatter.text = ""
        cardViewModel.dateFormatter.text = ""

        // Keep the schemes whose patterns match best; an exclusive best match drops lower scores
        var cardTypes: List<CardScheme> = cardViewModel.cardTypes
        if (number.isNotEmpty()) {
            var candidates = cardTypes.flatMap { scheme ->
                scheme.patterns.mapNotNull { pattern ->
                    pattern.match(number)?.let { CardScheme.Companion.Candidate(scheme, it.score, it.exclusive) }
                }
            }
            val best = candidates.maxByOrNull { it.score }
            cardTypes = if (best == null) {
                emptyList()
            } else {
                if (best.exclusive) {
                    candidates = candidates.filter { it.score == best.score }
                }
                candidates.map { it.scheme }.toList()
            }
        }

        // The state is replaced before it is read below, so isValid() and info reflect the new
        // number.
        cardViewModel.currentState = CardNumber(number, CardInfo(cardTypes))
        cardViewModel.currentState.apply {
            if (isValid()) {
                // A valid number moves the form to the DATE_CVV step without a tap on Next.
                cardViewModel.focusedField.postValue(CardFormViewModel.CardFormStep.DATE_CVV)
                val cvcLength = info.cvcLength
                cardViewModel.numberFormatter.length = cvcLength
                cardViewModel.cardNumberLength.postValue(cvcLength)
                cardViewModel.cardNumberValid.postValue(info.cvcLength > 0)
            }
        }

        cardViewModel.currentState.run {
            val state = this
            logoViewModel.apply {
                text.postValue(number)
                // Each value is posted only when it differs from the current value, while text and
                // loading are always posted. postValue is asynchronous, so value may not yet
                // include a post that is still pending.
                if (code.value != state.info.maxNumberLength) code.postValue(state.info.maxNumberLength)
                if (selectedIds.value != state.info.groupLengths) selectedIds.postValue(state.info.groupLengths)
                if (highlights.value != state.info.logoIds) highlights.postValue(state.info.logoIds)
                if (selectedIndex.value != state.hintText.value) selectedIndex.postValue(state.hintText.value)
                loading.postValue(state.isValid())
            }
        }
    }

    fun updateLogos(highlightedIds: List<Int>?) {
        // Supported brand i controls child i of logosLayout, so the layout needs at least as many
        // children as there are brands. A null brand list changes nothing.
        cardViewModel.supportedBrands.value?.forEachIndexed { index, logoId ->
            logosLayout.getChildAt(index).visibility = if (when {
                highlightedIds == null -> logoId != R.drawable.dtpl_unknown_card
                else -> highlightedIds.contains(logoId)
            }) View.VISIBLE else View.GONE
        }
    }
}
