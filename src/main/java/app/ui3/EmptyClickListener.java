package app.ui3;

import android.view.View;

/**
 * Click listener that ignores every click, since onClick has an empty body.
 */
public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
