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
import androidx.lifecycle.g1_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.InformationBottomSheetBinding
import app.interop.ViewFinder
import app.listeners.PriceHeaderAdapter
import app.support2.CoroutineErrorHandler
import app.support2.isTablet
import ch.alpsoft.qoqa.ui.R
import ch.alpsoft.qoqa.ui.R.id as ViewIds
import app.viewmodel2.ComponentGridViewModel
import checkout2.ObserverWrapper
import app.viewmodel2.RefreshGridCoroutine
import com.google.android.material.bottomsheet.c_2

class InformationBottomSheet : c_2() {
    var viewModel: ComponentGridViewModel? = null
    var contentId: String? = null

    // Inflates the layout and binds its required child views
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        // The inflater is cached in p0, so it is created only on first use.
        var inflater = p0
        if (inflater == null) {
            inflater = P(null)
            p0 = inflater
        }
        val view = inflater.inflate(R.layout.fragment_information_bottom_sheet, null, false)
        // missingId moves ahead before each lookup, so the error names the first required view
        // that was not found.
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
                        return@lazy InformationBottomSheetBinding(
                            view as ConstraintLayout, close, components, loader, moreInformationBottomSheetClose
                        )
                    }
                }
            }
        }
        // A missing view fails with its resource name instead of yielding a partial binding.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun I(savedInstance: Bundle?) {
        super.I(savedInstance)
        this.o0(R.style.BottomSheetQoQaTheme)
        viewModel = g1_2(this).a(ComponentGridViewModel::class.java)
        // Without a view model or a contentId, no refresh is started.
        val vm = viewModel ?: return
        val id = contentId ?: return
        val viewModelScope = ViewFinder.viewModelScope(vm)
        // The refresh is launched in the view model's scope, not a scope owned by this sheet.
        dw.f_2.d(viewModelScope, CoroutineErrorHandler(), 0, RefreshGridCoroutine(vm, id, null), 2)
    }

    override fun L(inflater: LayoutInflater, container: ViewGroup?, args: Bundle?): View {
        // binding is lazy, so the first call here inflates the layout and looks up the views.
        return binding.root
    }

    override fun Y(view: View) {
        val components = binding.components
        s()
        components.setLayoutManager(LinearLayoutManager(1))
        binding.close.setOnClickListener {
            dismiss()
        }
        val navController = this.findNavController()
        val context = s()
        // The tablet flag is false when there is no context.
        val adapter = PriceHeaderAdapter(this, navController, context != null && context.isTablet())
        binding.components.setAdapter(adapter)
        binding.moreInformationBottomSheetClose.setOnClickListener {
            dismiss()
        }
        // Tablets get white text on black; other devices get accent text on white.
        if (s()?.isTablet() == true) {
             binding.moreInformationBottomSheetClose.setTextColor(Color.WHITE)
             binding.root.setBackgroundColor(Color.BLACK)
        } else {
             binding.moreInformationBottomSheetClose.setTextColor(t4.a_2.b(d0(), R.color.colorAccent))
             binding.root.setBackgroundColor(Color.WHITE)
        }
        // Nothing is observed when viewModel is null; otherwise componentGrid is observed with x()
        // as owner.
        viewModel?.componentGrid?.f(x(), ObserverWrapper(4, BottomSheetSetup(adapter, this)))
    }

    companion object Factory {
        fun newInstance(contentId: String): InformationBottomSheet {
            val fragment = InformationBottomSheet()
            fragment.contentId = contentId
            return fragment
        }
    }
}
