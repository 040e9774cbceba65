/*
 * Two composables for the account screens: FormWithContent stacks a top bar over one body chosen
 * from the loading, error or ready state, and TopBar is a title row for that slot, with an
 * optional close button.
 */
package com.altetor.qoqa.views.fragments

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.components.CloseButton
import ch.alpsoft.qoqa.ui.R

/**
 * A screen of the account area: [topBar] above, then a spinner while [isLoading], a retry button when
 * [isError] (runs [retryAction]), else [content].
 */
@Composable
fun FormWithContent(
    topBar: @Composable () -> Unit,
    isLoading: Boolean,
    isError: Boolean,
    retryAction: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(Modifier.fillMaxSize()) {
        topBar()
        // isLoading is checked first: with both flags true, the spinner shows and the retry button
        // does not.
        when {
            isLoading -> Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            isError -> Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                // The retry button only calls retryAction; leaving the error state is up to the
                // caller clearing isError.
                TextButton(onClick = retryAction) { Text(stringResource(R.string.error_message_connection_retry)) }
            }
            else -> content()
        }
    }
}

/** The top bar of such a screen: [title] and, below it, [text]; with [dismissAvailable] a cross that runs [dismissAction]. */
@Composable
fun TopBar(title: String, text: String, dismissAvailable: Boolean = false, dismissAction: () -> Unit = {}) {
    Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the text column all the width left after the close button, which keeps
        // the cross at the row's end.
        Column(Modifier.weight(1f)) {
            Text(title, fontWeight = FontWeight.Bold)
            // An empty text draws nothing, so the row holds just the bold title.
            if (text.isNotEmpty()) Text(text)
        }
        if (dismissAvailable) CloseButton(onClick = dismissAction)
    }
}
