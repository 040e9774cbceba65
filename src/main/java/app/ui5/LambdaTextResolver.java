/*
 * Wraps a DisplayTitleFunction and answers each resolve call by invoking it through m with the
 * given context, so the text is recomputed every time.
 */
package app.ui5;

import android.content.Context;

import app.paymentmethod.DisplayTitleFunction;

import lt.l_2;

import mt.k_2;

public final class LambdaTextResolver implements TextResolver {
    public final l_2<Context, String> resolver;

    public LambdaTextResolver(DisplayTitleFunction resolver) {
        this.resolver = resolver;
    }

    @Override
    public final String resolve(Context context) {
        k_2.h("context", context);
        return this.resolver.m(context);
    }
}
