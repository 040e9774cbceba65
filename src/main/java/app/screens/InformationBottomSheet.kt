/*
 * Shows a bottom sheet dialog that loads and lists a component grid for one content id.
 * newInstance stores the id. onCreate gets a ComponentGridViewModel and launches a grid refresh in
 * that view model's scope. onViewCreated puts a PriceHeaderAdapter into the RecyclerView and
 * observes componentGrid, passing each non-null grid to BottomSheetSetup along with that adapter.
 * The lazy binding inflates the layout once and is shared by onCreateView and onViewCreated.
 */
package app.screens

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.InformationBottomSheetBinding
import app.interop.ViewFinder
import app.listeners.PriceHeaderAdapter
import app.support2.CoroutineErrorHandler
import app.support2.ViewUtils
import ch.alpsoft.qoqa.ui.R
import ch.alpsoft.qoqa.ui.R.id as ViewIds
import app.viewmodel2.ComponentGridViewModel
import app.viewmodel2.RefreshGridCoroutine
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class InformationBottomSheet : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreate; onViewCreated observes nothing if it is still null.
     */
    var viewModel: ComponentGridViewModel? = null
    /**
     * Set by newInstance before the fragment is shown; when it is null, onCreate launches no
     * refresh.
     */
    var contentId: String? = null

    // Inflates the layout and binds its required child views
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        // The fragment caches its inflater, so it is created only on first use.
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.fragment_information_bottom_sheet, null, false)
        // missingId is moved forward before each lookup, so a failed lookup leaves it naming the
        // view that was not found.
        var missingId = ViewIds.close
        val close = ViewFinder.findChildViewById(view, ViewIds.close) as ImageView?
        if (close != null) {
            missingId = ViewIds.components
            val components = ViewFinder.findChildViewById(view, ViewIds.components) as RecyclerView?
            if (components != null) {
                missingId = ViewIds.loader
                val loader = ViewFinder.findChildViewById(view, ViewIds.loader) as ProgressBar?
                if (loader != null) {
                    missingId = ViewIds.moreInformationBottomSheetClose
                    val moreInformationBottomSheetClose =
                        ViewFinder.findChildViewById(view, ViewIds.moreInformationBottomSheetClose) as TextView?
                    if (moreInformationBottomSheetClose != null) {
                        // The root is cast to ConstraintLayout, so the layout's root must be one,
                        // or this throws ClassCastException.
                        return@lazy InformationBottomSheetBinding(
                            view as ConstraintLayout, close, components, loader, moreInformationBottomSheetClose
                        )
                    }
                }
            }
        }
        // Reached only when one of the four views is absent; for example, a missing loader leaves
        // missingId at ViewIds.loader for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        this.setStyle(STYLE_NORMAL, R.style.BottomSheetQoQaTheme)
        // Scoped to this fragment, so the same view model is returned again after a configuration
        // change.
        viewModel = ViewModelProvider(this).get(ComponentGridViewModel::class.java)
        val vm = viewModel ?: return
        // With no content id there is nothing to load, so onCreate stops once the view model is
        // assigned.
        val id = contentId ?: return
        val viewModelScope = ViewFinder.viewModelScope(vm)
        // The refresh runs in the view model's scope rather than the view's, with
        // CoroutineErrorHandler added to the launch context.
        viewModelScope.launch(CoroutineErrorHandler()) { RefreshGridCoroutine(vm, id)() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, args: Bundle?): View {
        // The first access of binding happens here, and it inflates the layout.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val components = binding.components
        components.setLayoutManager(LinearLayoutManager(requireContext()))
        binding.close.setOnClickListener {
            dismiss()
        }
        val navController = this.findNavController()
        val context = context
        // The third argument is true only when a context is attached and ViewUtils.isTablet
        // reports a tablet.
        val adapter = PriceHeaderAdapter(this, navController, context != null && ViewUtils.isTablet(context))
        binding.components.setAdapter(adapter)
        binding.moreInformationBottomSheetClose.setOnClickListener {
            dismiss()
        }
        // Tablets get white text on a black background; everything else gets the accent colour on
        // white.
        if (context?.let { ViewUtils.isTablet(it) } == true) {
             binding.moreInformationBottomSheetClose.setTextColor(Color.WHITE)
             binding.root.setBackgroundColor(Color.BLACK)
        } else {
             binding.moreInformationBottomSheetClose.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
             binding.root.setBackgroundColor(Color.WHITE)
        }
        // Nothing is observed when viewModel is null; otherwise componentGrid is observed with the view
        // as owner.
        viewModel?.componentGrid?.observe(viewLifecycleOwner, Observer { grid -> grid?.let(BottomSheetSetup(adapter, this)) })
    }

    companion object Factory {
        const val TAG = "InformationBottomSheet"

        /**
         * Use this instead of the constructor so that contentId is set before onCreate reads it.
         */
        fun newInstance(contentId: String): InformationBottomSheet {
            val fragment = InformationBottomSheet()
            fragment.contentId = contentId
            return fragment
        }
    }
}
