/*
 * Dialog button listener whose two untyped fields are read according to the type code. With 0 they
 * are a callback and an EditText, and the field's current text goes to the callback. Any other
 * code treats them as the main activity and a locale string, and that activity's language model
 * switches to that locale.
 */
package app.support2;

import android.content.DialogInterface;
import android.widget.EditText;

import app.models.LanguageModel;
import com.altetor.qoqa.views.activities.MainActivity;
import kotlin.jvm.functions.Function1;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    // 0: text input callback, otherwise: language change in MainActivity.
    public final int type;

    public final Object first;

    public final Object second;

    /**
     * The type is the middle argument, between the two objects whose meaning it decides.
     */
    public DialogClickListener(Object first, int type, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int type = this.type;
        Object second = this.second;
        Object first = this.first;
        switch (type) {
            case 0:
                Function1 onInput = (Function1) first;
                EditText editText = (EditText) second;
                // With no callback the click does nothing, and the field's text is never read.
                if (onInput != null) {
                    onInput.invoke(editText.getText().toString());
                }
                break;
            default:
                // If the objects don't match the chosen type, these casts throw
                // ClassCastException.
                MainActivity mainActivity = (MainActivity) first;
                String userLocale = (String) second;
                ((LanguageModel) mainActivity.languageModelDelegate.getValue()).setLanguage(mainActivity, userLocale);
                break;
        }
    }
}
