package app.ui5;

import android.content.Context;

import java.util.Arrays;

import mt.k_2;

public final class FormattedStringResource implements TextResolver {
    public final int stringResId;
    public final Object[] formatArgs;

    public FormattedStringResource(int stringResId, Object... formatArgs) {
        this.stringResId = stringResId;
        this.formatArgs = formatArgs;
    }

    @Override
    public final String resolve(Context context) {
        k_2.h("context", context);
        Object[] formatArgs = this.formatArgs;
        // A fresh copy of the arguments is passed each time. With none given, the string is still
        // formatted, so "%%" becomes "%".
        String string = context.getString(this.stringResId, Arrays.copyOf(formatArgs, formatArgs.length));
        k_2.g("context.getString(stringResId, *formatArgs)", string);
        return string;
    }
}
