/*
 * Runs one deferred job chosen by kind, casting the target, parcelable and argument to the types
 * that kind needs. Kind 0 finishes a request on a RequestHandler and turns Facebook SDK exceptions
 * into handleError calls. Every other kind passes the three values to
 * com.google.firebase.messaging.i_2.b.
 */
package app.intent.result;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.FacebookServiceException;

public final class RequestRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Parcelable parcelable;
    public final Object argument;

    public RequestRunnable(Object target, Parcelable parcelable, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.parcelable = parcelable;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                RequestHandler requestHandler = (RequestHandler) this.target;
                HomeScreen.Request request = (HomeScreen.Request) this.parcelable;
                Bundle bundle = (Bundle) this.argument;
                try {
                    // complete runs only if parseResult returns normally; an exception skips it
                    // and reports through handleError instead.
                    requestHandler.parseResult(bundle, request);
                    requestHandler.complete(bundle, request);
                } catch (FacebookServiceException e) {
                    FacebookRequestError requestError = e.getRequestError();
                    requestHandler.handleError(request, requestError.getErrorType(), requestError.getErrorMessage(), String.valueOf(requestError.getErrorCode()));
                } catch (FacebookException e) {
                    requestHandler.handleError(request, null, e.getMessage(), null);
                }
                return;
            default:
                com.google.firebase.messaging.i_2.b((com.google.firebase.messaging.i_2) this.target, (Intent) this.parcelable, (mf.h_2) this.argument);
                return;
        }
    }
}
