/*
 * Hosts the account discussions screen in a Compose view and provides three composables for it:
 * the conversation list, its empty state and a mark-all-read banner. conversationList collects the
 * view model's paging flow for the rows. It uses a separate LiveData load state to choose between
 * a spinner, the empty state and the rows. emptyState offers a button that navigates away to the
 * mosaic destination. markAllReadMessage shows a banner while isLoading is true, and dismissing
 * the banner resets that flag. By default each composable gets its view model from koinViewModel.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.items
import ch.alpsoft.qoqa.ui.R
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import components.DialogBanner
import app.ui.components.DialogBannerState
import app.ui.components.StandardButton
import app.ui.components.StandardButtonState
import extensions.rememberLazyListState
import app.models.ConversationPagingSource.LoadState
import org.koin.androidx.compose.koinViewModel
import app.screens.AccountConversationContent2
import app.screens.BaseFragment
import colors.SharedTheme
import app.viewmodel2.AccountConversationViewModel

class AccountConversationFragment : BaseFragment() {

    init {
        trackScreen("myAccount - discussions", "myAccount", "account", "all")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AccountConversationContent2(this@AccountConversationFragment, this)()
            }
        }
    }

    @Composable
    fun conversationList(vm: AccountConversationViewModel = koinViewModel()) {
        // Nothing is drawn until the view model exposes its paging flow
        val items = vm.conversationsFlow?.collectAsLazyPagingItems() ?: return
        val listState = items.rememberLazyListState()
        // This load state is separate from the paging items' own load state. It is null until the
        // LiveData first emits, which counts as not DONE.
        val loadState = vm.conversations.observeAsState()
        val context = LocalContext.current

        LazyColumn(
            modifier = Modifier.padding(horizontal = 16.dp),
            state = listState,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            item {
                Spacer(modifier = Modifier.height(8.dp))
            }
            // Rows appear only when the state is DONE. Any other value, null included, shows a
            // spinner even if pages have already arrived. For example, DONE with 0 items gives
            // spacer, empty state, spacer.
            if (loadState.value == LoadState.DONE) {
                if (items.itemCount == 0) {
                    item {
                        emptyState()
                    }
                } else {
                    // Null entries are placeholders for positions not yet loaded. They render
                    // nothing, so such a slot stays empty until its page arrives.
                    items(items = items) { conversation ->
                        if (conversation != null) {
                            // Each item is invoked with index 0, whatever its position in the
                            // list.
                            ConversationListItem(context, vm)(this, 0, conversation)
                        }
                    }
                }
            } else {
                item {
                    CircularProgressIndicator()
                }
            }
            // This bottom spacer matches the top one, so the list has the same 8dp gap at both
            // ends, on top of the 8dp spacing between items.
            item {
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }

    @Composable
    fun emptyState() {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
        ) {
            // The composition loads from the app assets asynchronously. Its value is null until
            // parsing finishes, so the animation area starts out blank.
            val composition = rememberLottieComposition(spec = LottieCompositionSpec.Asset("lottie/nocomments.json"))

            // Int.MAX_VALUE iterations make the animation loop for as long as it stays on screen.
            LottieAnimation(
                composition.value,
                iterations = Int.MAX_VALUE
            )

            Spacer(modifier = Modifier.height(24.dp))
            Text(
                stringResource(id = R.string.empty_discussion_message),
                color = SharedTheme.colors.text.primary,
                textAlign = TextAlign.Center,
                style = SharedTheme.typography.body1
            )
            Spacer(modifier = Modifier.height(12.dp))
            StandardButton(
                state = StandardButtonState(
                    stringResource(id = R.string.empty_discussion_button),
                    null,
                    true,
                    2,
                    loading = false,
                    onClick = {
                        findNavController().navigate(ActionOnlyNavDirections(R.id.action_bottombar_mosaic))
                    }
                ),
                modifier = Modifier.fillMaxWidth()
            )
        }
    }

    /**
     * The banner is composed only while isLoading is true. Setting the value to false on dismiss
     * removes it at the next recomposition. That assignment is a LiveData setValue, so it has to
     * run on the main thread.
     */
    @Composable
    fun markAllReadMessage(
        vm: AccountConversationViewModel = koinViewModel()
    ) {
        // Confirmation banner once every conversation has been marked as read
        if (vm.isLoading.observeAsState().value == true) {
            DialogBanner(
                DialogBannerState(
                    message = stringResource(id = R.string.all_conversations_marked_as_read),
                    type = 3,
                    duration = 2,
                    onDismiss = { vm.isLoading.value = false }
                )
            )
        }
    }
}
