/*
 * Holds a string resource id and its format arguments, and formats them only when resolve receives
 * a Context, so the text follows that context's locale.
 */
package app.ui5;

import android.content.Context;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class FormattedStringResource implements TextResolver {
    public final int stringResId;
    public final Object[] formatArgs;

    public FormattedStringResource(int stringResId, Object... formatArgs) {
        this.stringResId = stringResId;
        // The varargs array is stored as given, so later changes by the caller to an array it
        // passed in show up in resolve.
        this.formatArgs = formatArgs;
    }

    @Override
    public final String resolve(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Object[] formatArgs = this.formatArgs;
        // A copy of the arguments is passed as the varargs array; an unknown resource id makes
        // getString throw Resources.NotFoundException.
        String string = context.getString(this.stringResId, Arrays.copyOf(formatArgs, formatArgs.length));
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(stringResId, *formatArgs)");
        return string;
    }
}
