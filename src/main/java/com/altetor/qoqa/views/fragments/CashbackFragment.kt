/*
 * Shows the user's cashback balance and transaction history with a list and a toolbar. A
 * screen-tracking call is made at construction. onCreate builds the list adapter once per fragment
 * instance. onViewCreated then wires the toolbar to navigation, attaches the adapter and observes
 * the view model's transactions and state. It marks the state as in progress and launches the
 * fetch. onDestroyView detaches the adapter so it does not outlive the view. Colours are chosen by
 * isTablet: dark backgrounds with light text on tablets, light backgrounds with dark text
 * otherwise.
 */
package com.altetor.qoqa.views.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.listeners.DiscountTransactionAdapter
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.DiscountTransactions
import com.altetor.qoqa.databinding.FragmentCashbackBinding
import com.altetor.qoqa.utils.viewBinding
import com.altetor.qoqa.views.activities.MainActivity
import androidx.navigation.ui.setupWithNavController
import app.screens.BaseFragment
import app.screens.CashbackLambda
import app.screens.CashbackTransactionsAction
import app.screens.ReasonLinkOpener
import kotlinx.coroutines.launch
import app.viewmodel2.DiscountViewModel

/**
 * Fragment displaying a personal cashback information
 */
class CashbackFragment : BaseFragment(R.layout.fragment_cashback) {

    /**
     * Scoped to this fragment alone, so it is not shared with a parent.
     */
    private val viewModel: DiscountViewModel by viewModels()

    /**
     * Bound from the fragment's root view, so it is only usable while a view exists.
     */
    internal val binding: FragmentCashbackBinding by viewBinding(FragmentCashbackBinding::bind)

    /**
     * Assigned in onCreate and kept across view recreations; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var adapter: DiscountTransactionAdapter

    init {
        // Runs at construction, before any lifecycle callback.
        this.trackScreen("myAccount - cashback", "myAccount", "account", "all")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        adapter = DiscountTransactionAdapter(isTablet)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The adapter lives as long as the fragment, so clearing it keeps the destroyed
        // RecyclerView from staying reachable through it.
        binding.transactionsList.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyInsetsAndContent(binding.cashbackToolbar)

        // The cast fails if the fragment is hosted by any activity other than MainActivity.
        val deepLinkHandler = (activity as MainActivity).deepLinkHandler
        // The toolbar's title and Up button follow the NavController's current destination.
        binding.cashbackToolbar.setupWithNavController(
            findNavController()
        )

        binding.transactionsList.layoutManager = LinearLayoutManager(context)
        adapter.onReasonClick = ReasonLinkOpener(deepLinkHandler)
        binding.transactionsList.isNestedScrollingEnabled = true
        binding.transactionsList.adapter = adapter

        // Observers are tied to the view lifecycle, so they are removed in onDestroyView and not
        // duplicated when the view is recreated.
        viewModel.discountTransactions.observe(viewLifecycleOwner, CashbackTransactionsAction(this, deepLinkHandler))
        viewModel.state.observe(viewLifecycleOwner, CashbackLambda(this))
        // postValue is delivered later on the main thread; the observers registered above receive
        // it.
        viewModel.state.postValue(DiscountViewModel.DiscountState(inProgress = true))
        // Runs in viewModelScope, so the fetch survives view destruction and is started again on
        // each view creation.
        viewModel.viewModelScope.launch {
            viewModel.fetchCashbackTransactions()
        }

        // These five views always get the same text colour in both branches below.
        val textViews = listOf<TextView>(
            binding.soldTitle,
            binding.soldAmout,
            binding.informationText,
            binding.description,
            binding.transactionTitle
        )

        //To set the views colors
        if (isTablet){
            // Tablet layout: black backgrounds and white text. The description link is inverted to
            // black text on a light rounded shape.
            binding.root.setBackgroundColor(Color.BLACK)
            binding.cashbackConstraintLayout.setBackgroundColor(Color.BLACK)

            binding.headerLayout.setBackgroundColor(Color.parseColor("#303030"))
            binding.cashbackToolbar.background = null
            binding.cashbackToolbar.setBackgroundColor(Color.BLACK)
            for (each in textViews){
                each.setTextColor(Color.WHITE)
            }
            binding.descriptionLink.setTextColor(Color.BLACK)
            binding.descriptionLink.setBackgroundResource(R.drawable.rounded_corner_shade_base_light)
            binding.soldValidity.setTextColor(Color.parseColor("#D0D0D0"))
        } else{
            // Phone layout: light grey backgrounds, gradient toolbar, white header and black text.
            // The link is inverted to white on a black rounded shape.
            binding.root.setBackgroundColor(Color.parseColor("#F5F5F5"))
            binding.cashbackConstraintLayout.setBackgroundColor(Color.parseColor("#F5F5F5"))

            binding.cashbackToolbar.setBackgroundResource(R.drawable.background_orange_to_pink)
            binding.headerLayout.setBackgroundColor(Color.WHITE)
            for (each in textViews){
                each.setTextColor(Color.BLACK)
            }
            binding.descriptionLink.setTextColor(Color.WHITE)
            binding.descriptionLink.setBackgroundResource(R.drawable.rounded_corner_shade_black)
            binding.soldValidity.setTextColor(Color.parseColor("#CECECE"))
        }


    }

    /**
     * Composite object for simple values
     */
    data class TransactionsItems(
        val legend: Int? = null,
        val transaction: DiscountTransactions.TransactionHistory? = null
    )

}
