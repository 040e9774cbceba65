/*
 * Inspects each response after it returns. Any non-2xx response goes to the error callback, and
 * 412 or 503 bodies are parsed as Errors JSON so that specific error codes can be acted on. Code
 * 17 raises the shared authentication flag. Codes 15 or 16 pass the matching error's detail to
 * ApiUtilsKt.openUrl and then kill the app's own process. Last, a flag that reads true is posted
 * back to false unless the status is 503, and the response is returned.
 */
package app.api2;

import android.content.Context;
import android.os.Process;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.ResponseBody;

import ch.altetor.api.json.Errors;


import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorResponseInterceptor implements Interceptor {
    public final Function1<Response, Unit> errorCallback;
    public final Moshi moshi;
    public final Context context;
    public final AuthStateProvider loginState;

    public ErrorResponseInterceptor(Function1<Response, Unit> errorCallback, AuthStateProvider loginState, Moshi moshi, Context context) {
        this.errorCallback = errorCallback;
        this.loginState = loginState;
        this.moshi = moshi;
        this.context = context;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Function1<Response, Unit> onHttpError = this.errorCallback;
        Moshi moshi = this.moshi;
        Context context = this.context;
        // The request proceeds first, so every check below sees the server's real response.
        Response response = chain.proceed(chain.request());
        boolean isSuccess = response.isSuccessful();
        if (!isSuccess) {
            // Runs for any status outside 200–299, before this method reads the body.
            onHttpError.invoke(response);
        }

        int counter = ApiUtilsKt.counter;

        AuthStateProvider loginState = this.loginState;
        int code = response.code();
        if (code == 412 || code == 503) {
            ResponseBody body = response.body();
            String body2 = null;
            if (body != null) {
                // string() consumes the body stream, so the response is rebuilt with a new body
                // made from the same text and content type; without this, later readers would find
                // the body already used up.
                body2 = body.string();
                response = response.newBuilder().body(ResponseBody.create(body.contentType(), body2)).build();
            }
            // With no body there is nothing to parse, and the early return also skips the
            // flag-clearing step at the end.
            if (body2 == null) {
                return response;
            }

            Errors errors2;
            try {
                // Malformed JSON or a mismatched shape leaves errors2 null, which becomes an empty
                // code list below, so neither error branch fires.
                errors2 = (Errors) moshi.adapter(Errors.class).fromJson(body2);
            } catch (IOException | JsonDataException e) {
                errors2 = null;
            }
            List<Errors.Error> errors3;
            if (errors2 != null) {
                errors3 = errors2.getErrors();
            } else {
                errors3 = null;
            }

            if (errors3 == null) {
                errors3 = Collections.emptyList();
            }

            Iterable iterable = errors3;
            ArrayList codesList = new ArrayList(errors3.size());
            for (Object o : iterable) {
                Errors.Error it = (Errors.Error) o;
                codesList.add(it.getCode());
            }

            // Code 17 is checked first, so a body carrying both 17 and 15 takes only this branch.
            if (codesList.contains(17)) {
                boolean isCurrentlyTrue;
                if (loginState != null) {
                    LiveData<Boolean> loginActive = loginState.authenticationState();
                    isCurrentlyTrue = false;
                    if (loginActive != null && (Intrinsics.areEqual(loginActive.getValue(), Boolean.TRUE))) {
                        isCurrentlyTrue = true;
                    }
                } else {
                    isCurrentlyTrue = false;
                }
                // Posts true only when the flag is not already true. postValue is delivered later
                // on the main thread, so the getValue read at the end of this call still sees the
                // old value.
                if (!isCurrentlyTrue && loginState != null) {
                    MutableLiveData<Boolean> loginActive2 = (MutableLiveData<Boolean>) loginState.authenticationState();
                    if (loginActive2 != null) {
                        loginActive2.postValue(true);
                    }
                }
            } else if (codesList.contains(15) || codesList.contains(16)) {
                List forceErrors = null;
                List<Errors.Error> errors5;
                if (errors2 != null) {
                    errors5 = errors2.getErrors();
                } else {
                    errors5 = null;
                }
                if (errors5 != null) {
                    forceErrors = errors5;
                } else {
                    forceErrors = Collections.emptyList();
                }
                boolean isForceError = false;
                Iterator iterator = forceErrors.iterator();

                Errors.Error forceError;
                // Walks the errors to the first one whose code is 15 or 16, and throws
                // NoSuchElementException if the iterator runs out first.
                while (true) {
                    if (!iterator.hasNext()) {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }

                    forceError = (Errors.Error) iterator.next();
                    Integer code1 = forceError.getCode();
                    boolean match = false;
                    if (code1 != null && code1 == 15) {
                        match = true;
                    } else {
                        code1 = forceError.getCode();
                        if (code1 != null && code1 == 16) {
                            match = true;
                        }
                    }
                    if (match) {
                        isForceError = true;
                    }
                    if (isForceError) {
                        break;
                    }
                }

                // A null detail skips opening the URL, but the process is still killed.
                String getDetail = forceError.getDetail();
                if (getDetail != null) {
                    ApiUtilsKt.openUrl(context, getDetail);
                }

                int pid = Process.myPid();
                Process.killProcess(pid);
            }
        }

        boolean isLoggedIn = false;
        if (loginState != null) {
            LiveData<Boolean> loginActive = loginState.authenticationState();
            if (loginActive != null && (Intrinsics.areEqual(loginActive.getValue(), Boolean.TRUE))) {
                isLoggedIn = true;
            }
        }
        // If the flag reads true, any status but 503 clears it, so a 200 clears it as well; a 503
        // leaves it set.
        if (isLoggedIn && code != 503) {
            MutableLiveData<Boolean> loginActive = (MutableLiveData<Boolean>) loginState.authenticationState();
            loginActive.postValue(false);
        }

        return response;
    }
}
