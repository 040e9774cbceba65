/*
 * Shows a modal with a toolbar and HTML text passed in as a navigation argument. onCreateView
 * inflates fragment_modal, finds the two required child views and wraps them in a ModalBinding by
 * hand, throwing if either is missing. onViewCreated, which runs after it, styles the toolbar,
 * makes its close icon pop the back stack and fills the text. The binding is held only between
 * onCreateView and onDestroyView.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import app.support2.ViewUtils
import app.support2.dpToPx
import app.screens.BaseFragment
import app.screens.ModalFragmentArgs
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.databinding.ModalBinding

class ModalFragment : BaseFragment(R.layout.fragment_modal) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val modalViewModel by navArgs<ModalFragmentArgs>()
    /**
     * Non-null only while the view exists; the !! uses in onViewCreated rely on onCreateView
     * having set it.
     */
    private var binding : ModalBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = inflater.inflate(ch.alpsoft.qoqa.ui.R.layout.fragment_modal, container, false)

        val modalContent = ViewBindings.findChildViewById<TextView>(binding, ch.alpsoft.qoqa.ui.R.id.modalContent)
            ?: missingView(binding, ch.alpsoft.qoqa.ui.R.id.modalContent)

        val modalToolbar = ViewBindings.findChildViewById<Toolbar>(binding, ch.alpsoft.qoqa.ui.R.id.modalToolbar)
            ?: missingView(binding, ch.alpsoft.qoqa.ui.R.id.modalToolbar)

        // The cast needs the layout's root to be a ConstraintLayout; any other root throws
        // ClassCastException.
        val modalBinding = ModalBinding(binding as ConstraintLayout, modalContent, modalToolbar)
        this.binding = modalBinding
        return binding
    }

    /**
     * Returning Nothing lets this serve as the right side of ?:, and the message carries the full
     * resource name rather than the numeric ID.
     */
    private fun missingView(
        binding: View,
        id: Int
    ): Nothing {
        val name = binding.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $name")
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding the destroyed view hierarchy while
        // it sits on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applyInsetsAndContent(binding!!.modalToolbar)
        // A 4 dp elevation, turned into pixels for the current screen density.
        ViewCompat.setElevation(binding!!.modalToolbar, dpToPx(4, requireContext()).toFloat())
        binding!!.modalToolbar.setNavigationIcon(ch.alpsoft.qoqa.ui.R.drawable.close)
        binding!!.modalToolbar.setNavigationOnClickListener { findNavController().popBackStack() }

        val args = modalViewModel
        // htmlContent is formatted onto modalContent instead of being set as plain text.
        ViewUtils.setFormattedText(binding!!.modalContent, args.htmlContent)
    }
}
