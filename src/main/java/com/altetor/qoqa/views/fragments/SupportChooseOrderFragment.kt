/*
 * Shows the screen where the user picks an order to start a support chat. It copies the category
 * argument into the view model, feeds the view model's live data (purchases, answers, messages,
 * visibility, page limit) into a chat list adapter and the views, and hands adapter and button
 * events to handler objects that receive this fragment. The conversation is started once per view
 * model, guarded by isLoading, and its subscription is owned by the view model. The subscription
 * to the view model's actions lasts only from onResume to onPause.
 */
package com.altetor.qoqa.views.fragments

import adapters.SupportActionConsumer
import app.listeners.SupportOrderAdapter
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import io.reactivex.disposables.CompositeDisposable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.support2.ChatMessage
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.CustomerServiceCategory
import clicks.ChooseOrderNextClickListener
import com.altetor.qoqa.databinding.FragmentSupportChooseOrderFragmentBinding
import com.altetor.qoqa.utils.viewBinding
import app.viewmodel2.NavigationViewModel
import listeners.ChooseOrderButtonClickListener
import navigation.NavigatorObserver
import ch.altetor.api.json.Purchase
import app.screens.BaseFragment
import androidx.lifecycle.Observer
import screens.ChooseOrderVisibilityHandler
import app.screens.SupportChooseOrderFragmentArgs
import app.screens.SupportChooseOrderHandler
import app.screens.SupportChooseOrderNavigator
import app.screens.SupportChooseOrderRefreshAction
import app.screens.SupportChooseOrderTextWatcher
import app.screens.SupportOrderSelected
import app.screens.SupportTermSelected
import app.support2.SupportChatPresenter
import support.addTo
import ui.setupToolbarWithNavController
import viewmodels.AnswersObserver
import viewmodels.ConversationMapper
import app.viewmodel2.NavigationViewModel.NavigationCommand
import app.screens.SupportChooseOrderAction
import viewmodels.ConversationResultHandler
import app.viewmodel2.SupportOrderViewModel
import viewmodels.VisibilityObserver

class SupportChooseOrderFragment : BaseFragment(R.layout.fragment_support_choose_order_fragment) {

    val navArgs by navArgs<SupportChooseOrderFragmentArgs>()

    override val isFullscreen: Boolean = false

    /**
     * Created on first access and kept for the fragment's lifetime, so a recreated view reuses the
     * same adapter and its lists.
     */
    val chatAdapter by lazy {
        SupportOrderAdapter(this, isTablet)
    }

    val binding by viewBinding(FragmentSupportChooseOrderFragmentBinding::bind)
    /**
     * Holds only the actions subscription. It is cleared rather than disposed in onPause, so the
     * same container can take a new subscription on the next resume.
     */
    val disposables = CompositeDisposable()
    val viewModel: SupportOrderViewModel by viewModels()

    /**
     * A null value means no actions subscription is active. onResume checks this before
     * subscribing again.
     */
    var chatObserver: SupportActionConsumer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the start block in onViewCreated can read it. When the argument is
        // null, that block falls back to ORDERS.
        viewModel.categoryType = navArgs.categoryType
    }

    override fun onPause() {
        super.onPause()
        // The subscription is cleared before the consumer is nulled, so the next onResume builds a
        // fresh one and never stacks a second one.
        disposables.clear()
        chatObserver = null
    }

    override fun onResume() {
        super.onResume()

        if (chatObserver == null) {
            chatObserver = SupportActionConsumer(1, this)

            // The Disposable returned by subscribe goes into disposables, which lets onPause end
            // it.
            chatObserver
                ?.let { viewModel.actions.subscribe(it) }
                ?.let { it.addTo(disposables) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applyInsetsAndContent(binding.supportChooseOrderToolbar)
        // Purchases are forwarded into the adapter's own live data rather than kept as a list
        // here.
        viewModel.purchasesLiveData.observe(viewLifecycleOwner, Observer<List<Purchase>> { chatAdapter.purchasesLiveData.value = it })

        viewModel.answersLiveData.observe(viewLifecycleOwner, AnswersObserver(8, SupportChooseOrderHandler(this)))

        viewModel.visibleLiveData.observe(viewLifecycleOwner, VisibilityObserver(8, ChooseOrderVisibilityHandler(this)))

        chatAdapter.onPurchaseSelected = SupportOrderSelected(this)

        chatAdapter.onLoadMore = SupportChooseOrderRefreshAction(this)

        chatAdapter.onSearchTermChanged = SupportTermSelected(this)


        binding.supportChooseOrderToolbar.setupToolbarWithNavController(findNavController())

        binding.supportChooseOrderChat.apply {
            // stackFromEnd anchors the content to the bottom, so new chat rows appear next to the
            // input.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false).apply {
                stackFromEnd = true
            }
            adapter = chatAdapter
            setHasFixedSize(true)
        }

        binding.supportChooseOrderInput.addTextChangedListener(SupportChooseOrderTextWatcher(this))

        binding.supportChooseOrderButton.setOnClickListener(ChooseOrderButtonClickListener(2, this))

        binding.supportChooseOrderButtonNext.setOnClickListener(ChooseOrderNextClickListener(2, this))

        // Each prompt replaces the whole answer list, followed by a full refresh of the adapter.
        viewModel.answerLiveData.observe(viewLifecycleOwner, Observer<ChatMessage.Prompt> { chatAdapter.answers.clear(); chatAdapter.answers.addAll(it.answers); chatAdapter.notifyDataSetChanged() })

        // Starts the support conversation only once per view model
        if (!viewModel.isLoading) {
            viewModel.isLoading = true
            val category = viewModel.categoryType ?: CustomerServiceCategory.Type.ORDERS
            val chatPresenter = viewModel.chatPresenter
            chatPresenter.serviceCategory = category
            val mapper = ConversationMapper(viewModel)
            // This subscription goes into viewModel.disposables, not the fragment's, so it
            // survives onPause and view recreation. The isLoading flag then stops a second one
            // from being made.
            chatPresenter.messageSource.map(mapper)
                .subscribe(ConversationResultHandler(viewModel))
                .addTo(viewModel.disposables)
            // The welcome step is requested only after the mapped message stream has a subscriber.
            chatPresenter.showStep(SupportChatPresenter.ChatStep.WELCOME)
        }

        // Every emission replaces all messages in the adapter, so the live data must always carry
        // the full list.
        viewModel.messageLiveDataAlias.observe(viewLifecycleOwner, Observer<List<ChatMessage.Message>> { chatAdapter.messages.clear(); chatAdapter.messages.addAll(it); chatAdapter.notifyDataSetChanged() })


        viewModel.pageLimitLiveData.observe(viewLifecycleOwner, NavigatorObserver(10, SupportChooseOrderNavigator(this)))

        // Tablets get a dark theme and phones a light one. Every colour is set on both branches,
        // so a reused view never keeps the other theme's colours.
        if (isTablet) {
            binding.supportChooseOrderToolbar.setBackgroundColor(Color.BLACK)
            binding.root.setBackgroundColor(Color.BLACK)

            binding.supportChooseOrderInput.setTextColor(Color.WHITE)
            binding.supportChooseOrderInput.setHintTextColor(Color.parseColor("#E0E0E0"))
        } else {
            binding.supportChooseOrderToolbar.setBackgroundResource(R.drawable.background_toolbar_support)
            binding.root.setBackgroundColor(Color.WHITE)

            binding.supportChooseOrderInput.setTextColor(Color.BLACK)
            binding.supportChooseOrderInput.setHintTextColor(Color.BLACK)
        }
    }
}
