/*
 * Turns a Context into display text, so string lookup can wait until a Context is available.
 */
package app.ui5;

import android.content.Context;

public interface TextResolver {
    String resolve(Context context);
}
