/*
 * Turns the stored string into a Spanned, using an image getter bound to the text view. It then
 * formats the result with the app and sets it as that view's text whenever the method runs.
 */
package app.support2;

import android.text.Spanned;
import android.widget.TextView;

import com.altetor.qoqa.QoqaApp;

import media.TextViewImageGetter;

public final class SpannedTextUpdater implements as.c_2 {

    public final String text;

    public final TextView textView;

    public final QoqaApp app;

    public SpannedTextUpdater(String str, TextView textView, QoqaApp qoqaApp) {
        this.text = str;
        this.textView = textView;
        this.app = qoqaApp;
    }

    @Override
    public final void a(is.a_2.a_3 emitter) {
        String str = this.text;
        TextView textView = this.textView;
        QoqaApp qoqaApp = this.app;
        // Rendering errors are ignored and the view keeps its previous text.
        try {
            Spanned spanned = com.google.android.material.datepicker.f0_2.b(str, new TextViewImageGetter(textView, NullSafeStringMapper.INSTANCE));
            // setText changes a view, and Android requires view changes on the main thread, so
            // this must be called there.
            textView.setText(ViewUtils.formatSpanned(spanned, qoqaApp));
        } catch (Exception unused) {
        }
    }
}
