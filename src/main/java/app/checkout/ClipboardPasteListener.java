/*
 * Reacts to each primary clip change by reading the text of the clip's first item and, if the
 * checks below pass, writing it into the captured MutableState that holds the input text.
 */
package app.checkout;

import android.content.ClipData;
import android.content.ClipboardManager;

import d2.MutableState;

import mt.Intrinsics;

public final class ClipboardPasteListener implements ClipboardManager.OnPrimaryClipChangedListener {
    public final ClipboardManager $clipBoard;
    public final MutableState $inputText$delegate;

    public ClipboardPasteListener(ClipboardManager clipboardManager, MutableState inputState) {
        this.$clipBoard = clipboardManager;
        this.$inputText$delegate = inputState;
    }

    @Override
    public final void onPrimaryClipChanged() {
        ClipboardManager clipboardManager = this.$clipBoard;
        Intrinsics.h("$clipBoard", clipboardManager);
        MutableState inputState = this.$inputText$delegate;
        Intrinsics.h("$inputText$delegate", inputState);
        CharSequence charSequence = null;
        ClipData primaryClip = clipboardManager.getPrimaryClip();
        String str = null;
        if (primaryClip != null) {
            // Only the first item is read. A clip without text leaves str null, so nothing is
            // written.
            ClipData.Item itemAt = primaryClip.getItemAt(0);
            if (itemAt != null) {
                charSequence = itemAt.getText();
            }
            if (charSequence != null) {
                str = charSequence.toString();
            }
        }
        // A copied six-character code fills the input only while it is still blank.
        boolean hasCode = false;
        if (str != null && str.length() == 6) {
            hasCode = true;
        }
        // The length check runs first, so O from bw.n_2 is applied to the current input value only
        // when the clip text has exactly six characters. A five-character copy never reaches it.
        // The state value must be a String, or the cast throws.
        if (hasCode && bw.n_2.O((String) inputState.getValue())) {
            inputState.setValue(str);
        }
    }
}
