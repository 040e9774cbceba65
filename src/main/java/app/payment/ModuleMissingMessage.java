package app.payment;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.ui5.TextResolver;

import ch.alpsoft.qoqa.ui.R;

import payment.CardScheme;

/**
 * Represents a message indicating a missing payment module.
 * This class is a {@link TextResolver}, providing a localized string describing
 * the missing module.
 *
 * @property module The {@link CardScheme} representing the missing payment module.
 */
public final class ModuleMissingMessage implements TextResolver {
    public final CardScheme module;

    public ModuleMissingMessage(CardScheme module) {
        this.module = module;
    }

    /**
     * Names the missing module by its title, resolved in the same context. The context must be
     * non-null and is checked first.
     */
    @Override
    public final String resolve(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String string = context.getString(R.string.error_message_payment_method_module_not_loaded, module.title.resolve(context));
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026pe.title.create(context))");
        return string;
    }
}
