/*
 * Shows the shop ordering screen as a Compose view whose content comes from
 * OrderShopsContentLambda, which receives both the fragment and the view. The screen is tracked
 * when the fragment is constructed.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.screens.BaseFragment
import app.screens.OrderShopsContentLambda
import app.viewmodel2.UniverseListViewModel

class OrderShopsFragment : BaseFragment() {

    init {
        // This runs at construction, before any view exists, so it is called once per fragment
        // instance rather than once per view creation.
        trackScreen("others - shop position", "others", "other", "all")
    }

    private val viewModel: UniverseListViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val composeView = ComposeView(requireContext())

        composeView.setContent { OrderShopsContentLambda(this, composeView).Content() }
        return composeView
    }

}
