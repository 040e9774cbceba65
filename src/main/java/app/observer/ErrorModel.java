package app.observer;

import app.ui5.TextResolver;
import app.ui5.FormattedStringResource;

import ch.alpsoft.qoqa.ui.R;

public abstract class ErrorModel {
    public final TextResolver message;
    public final int titleRes;

    public ErrorModel(int i, TextResolver textResolver) {
        this.titleRes = i;
        this.message = textResolver;
    }

    /**
     * The single int is the message resource; the title is always the generic error title.
     */
    public ErrorModel(int i) {
        this(R.string.error_title_generic, new FormattedStringResource(i));
    }
}
