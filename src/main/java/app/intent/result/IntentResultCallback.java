/*
 * Hands an activity result to CoroutineUtils.handleActivityResult, putting the result code first
 * and passing the login-flow listener captured at construction, which is stored as a u9.m_2.
 */
package app.intent.result;

import android.content.Intent;

import app.deeplink.LoginFlow;

public final class IntentResultCallback implements ja.d_2.a_2 {
    public final u9.m_2 callback;
    public final CoroutineUtils coroutineUtils;

    public IntentResultCallback(CoroutineUtils coroutineUtils, LoginFlow.Listener listener) {
        this.coroutineUtils = coroutineUtils;
        this.callback = listener;
    }

    @Override
    public final void a(Intent intent, int resultCode) {
        this.coroutineUtils.handleActivityResult(resultCode, intent, this.callback);
    }
}
