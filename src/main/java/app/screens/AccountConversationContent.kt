package app.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.altetor.qoqa.views.fragments.AccountConversationFragment

// A function, not a class implementing the @Composable type: such a class gets no invoke(Object, Object) bridge (AbstractMethodError).
fun AccountConversationContent(fragment: AccountConversationFragment): @Composable () -> Unit = {
            // This call comes before the column is built, so it runs on every pass of this content.
            fragment.markAllReadMessage()
            // Column holding the conversation list
            Column(Modifier.fillMaxSize()) {
            // conversationList is called between the opening and closing calls around it. Moving
            // it changes where it is emitted.
            fragment.conversationList()
            }
}
