/*
 * Builds the support order-search screen. On view creation it copies the category from the
 * navigation arguments into the view model and hooks the toolbar up to back navigation. It also
 * attaches watchers to the reference and email fields and runs searchOrders when the search button
 * is tapped. The view model's title, message, events and commands streams are routed to helper
 * observers that each receive this fragment. Finally it paints the toolbar, background, input
 * layouts, hints and help rows in code, using one of two fixed palettes depending on whether dark
 * mode is on.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.utils.viewBinding
import databinding.FragmentSupportSearchOrdersBinding
import app.screens.BaseFragment
import app.screens.SearchTextLambda
import app.screens.SearchTextUpdater
import app.screens.SearchTextWatcher
import app.screens.ShowSupportSearchOrdersDialogAction
import app.screens.SupportSearchOrdersArgs
import app.screens.SupportSearchOrdersNavigator
import app.screens.SupportSearchTextWatcher
import app.viewmodel2.CustomerServiceViewModel
import app.support2.ViewUtils

class SupportSearchOrdersFragment : BaseFragment(R.layout.fragment_support_search_orders) {
    /**
     * navArgs reads the fragment's arguments bundle lazily, on first access of args, which happens
     * in onViewCreated.
     */
    private val args by navArgs<SupportSearchOrdersArgs>()

    override val isFullscreen: Boolean
        get() = false

    /**
     * viewModels scopes the view model to this fragment, so it outlives a recreated view as long
     * as the fragment itself stays.
     */
    val viewModel: CustomerServiceViewModel by viewModels()
    val binding by viewBinding(FragmentSupportSearchOrdersBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The category is written again on every view creation, so it always matches the arguments
        // this fragment was opened with.
        viewModel.category = args.categoryType
        applyInsetsAndContent(binding.supportOrdersToolbar)
        binding.supportOrdersToolbar.setupWithNavController(findNavController())
        // Setting this listener after setupWithNavController replaces the one that call installed,
        // so the navigation icon always just pops the back stack.
        binding.supportOrdersToolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }

        // Each field gets its own watcher instance bound to this fragment, and the two fields use
        // different watcher types.
        binding.supportOrderReference.addTextChangedListener(SupportSearchTextWatcher(this))
        binding.supportOrderEmail.addTextChangedListener(SearchTextWatcher(this))

        binding.supportOrderSearchOrder.setOnClickListener {
            viewModel.searchOrders()
        }

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not stack duplicate observers.
        viewModel.title.observe(viewLifecycleOwner, SearchTextUpdater(this))

        viewModel.message.observe(viewLifecycleOwner, SearchTextLambda(this))

        viewModel.events.observe(viewLifecycleOwner, androidx.lifecycle.Observer(ShowSupportSearchOrdersDialogAction(this)))

        viewModel.commands.observe(viewLifecycleOwner, SupportSearchOrdersNavigator(this))

        // Colors are set in code after inflation, so they override whatever the layout declares.
        // Both branches set the same properties, so neither palette leaves a value from the other
        // behind.
        if (ViewUtils.isDarkMode(requireContext())) {
            binding.supportOrdersToolbar.setBackgroundColor(Color.BLACK)
            binding.root.setBackgroundColor(Color.BLACK)
            binding.supportOrderReferenceLayout.setBackgroundColor(Color.parseColor("#303030"))
            binding.supportOrderEmailLayout.setBackgroundColor(Color.parseColor("#303030"))
            val colorStateList = ColorStateList.valueOf(Color.WHITE)
            // Both hint colors get the same list: defaultHintTextColor covers the resting hint and
            // setHintTextColor the collapsed or focused one, so the hint keeps one color in every
            // state.
            binding.supportOrderReferenceLayout.defaultHintTextColor = colorStateList
            binding.supportOrderReferenceLayout.setHintTextColor(colorStateList)
            binding.supportOrderEmailLayout.defaultHintTextColor = colorStateList
            binding.supportOrderEmailLayout.setHintTextColor(colorStateList)

            binding.supportOrderReferenceHelp.setTextColor(Color.parseColor("#D0D0D0"))
            binding.supportOrderEmailHelp.setTextColor(Color.parseColor("#D0D0D0"))
            binding.supportOrderEmailHelpIcon.setColorFilter(Color.parseColor("#D0D0D0"))
            binding.supportOrderReferenceHelpIcon.setColorFilter(Color.parseColor("#D0D0D0"))

        } else {
            // In light mode the toolbar takes a drawable resource instead of the flat color used
            // in dark mode.
            binding.supportOrdersToolbar.setBackgroundResource(R.drawable.background_toolbar_support)
            binding.root.setBackgroundColor(Color.WHITE)
            binding.supportOrderReferenceLayout.setBackgroundColor(Color.WHITE)
            binding.supportOrderEmailLayout.setBackgroundColor(Color.WHITE)
            val colorStateList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.gray67))
            binding.supportOrderReferenceLayout.defaultHintTextColor = colorStateList
            binding.supportOrderReferenceLayout.setHintTextColor(colorStateList)
            binding.supportOrderEmailLayout.defaultHintTextColor = colorStateList
            binding.supportOrderEmailLayout.setHintTextColor(colorStateList)

            binding.supportOrderReferenceHelp.setTextColor(Color.parseColor("#757575"))
            binding.supportOrderEmailHelp.setTextColor(Color.parseColor("#757575"))
            binding.supportOrderEmailHelpIcon.setColorFilter(Color.parseColor("#757575"))
            binding.supportOrderReferenceHelpIcon.setColorFilter(Color.parseColor("#757575"))
        }
    }
}
