/*
 * Opens an input dialog for one chat text message when the view is tapped. The dialog's input
 * callback gets the binding and the message, and its cancel callback gets only the message.
 */
package app.support2;

import android.content.Context;
import android.view.View;

import app.binding.RelativeTextBinding;
import we.AppUtils;

public final class BindingClickListener implements View.OnClickListener {

    public final Context context;

    public final RelativeTextBinding binding;

    public final ChatMessage.TextMessage textMessage;

    /**
     * Only stores the three values; no dialog is built until a click.
     */
    public BindingClickListener(Context context, RelativeTextBinding relativeTextBinding, ChatMessage.TextMessage textMessage) {
        this.context = context;
        this.binding = relativeTextBinding;
        this.textMessage = textMessage;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        RelativeTextBinding relativeTextBinding = this.binding;
        ChatMessage.TextMessage textMessage = this.textMessage;
        AppUtils.createInputDialog(context, null, new ChatMessage.TextMessage.InputCallback(relativeTextBinding, textMessage), new ChatMessage.TextMessage.CancelCallback(textMessage), 0, 25).b();
    }
}
