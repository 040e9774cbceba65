/*
 * Hands an activity result to CoroutineUtils.handleActivityResult with the result code first and a
 * null listener.
 */
package app.intent.result;

import android.content.Intent;

public final class OwnerIntentCallback implements ja.d_2.a_2 {
    public final CoroutineUtils coroutineUtils;

    public OwnerIntentCallback(CoroutineUtils coroutineUtils) {
        this.coroutineUtils = coroutineUtils;
    }

    @Override
    public final void a(Intent intent, int resultCode) {
        this.coroutineUtils.handleActivityResult(resultCode, intent, null);
    }
}
