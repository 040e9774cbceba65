/*
 * Each method casts the single value field to the type it expects, so only the methods matching
 * how the instance was built may be called, and a value of the wrong type fails with
 * ClassCastException. The int constructor with 6 prepares a map for put and build, the Object
 * constructor takes any value for a, accept or c, and the String constructor stores a date
 * rewritten as yyyy-MM-dd.
 */
package payment2;

import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import de.q_2;

import eh.w_2;

import internal.Intrinsics;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

import yd.r_2;

/**
 * Shared holder whose value is interpreted by the method called: a provider, a remote request,
 * a JSON map, an atomic reference or a normalized date string.
 */
public final class PaymentWrapper implements xd.m_2, mf.f_2, w_2 {
    public Object value;

    /**
     * Any int other than 6 leaves value null, so such an instance needs its value set before use.
     */
    public PaymentWrapper(int i) {
        // Mode 6 starts with an empty map for building a JSON object
        if (i != 6) {
            return;
        }
        this.value = new LinkedHashMap<>();
    }

    @Override
    public final Object a() {
        Context context = (Context) ((w_2) this.value).a();
        return new ih.a_2(context);
    }

    /**
     * The parcel carries the interface token from proxy.b followed by the request; it is recycled
     * in the finally block even when transact throws RemoteException, in which case
     * completionSource.b is not reached.
     */
    @Override
    public final void accept(Object obj, Object obj2) throws
            RemoteException {
        r_2 request = (r_2) this.value;
        yd.b_2 client = (ae.d_2) obj;
        mf.h_2 completionSource = (mf.h_2) obj2;
        com.google.android.gms.common.api.a_2 api = ae.c_2.k;
        qe.a_2 proxy = (ae.a_2) client.x();
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(proxy.b);
        qe.c_2.c(obtain, request);
        try {
            // One-way transaction with code 1
            proxy.a.transact(1, obtain, null, 1);
        } finally {
            obtain.recycle();
        }
        completionSource.b(null);
    }

    public final JsonObject build() {
        return new JsonObject((Map) this.value);
    }

    /**
     * Reads the AtomicReference: a held value is cast to ce.d_2 and passed to mf.j_2.e, while an
     * empty reference yields mf.j_2.d with an ApiException built from Status.K.
     */
    @Override
    public final mf.g_2 c(Object obj) {
        AtomicReference atomicReference = (AtomicReference) this.value;
        com.google.android.gms.common.api.a_2 api = q_2.k;
        return atomicReference.get() != null ? mf.j_2.e((ce.d_2) atomicReference.get()) : mf.j_2.d(new ApiException(Status.K));
    }

    /**
     * Follows Map.put: a duplicate key replaces the earlier element and the old one is returned,
     * or null for a new key.
     */
    public final JsonElement put(String key, JsonElement element) {
        Intrinsics.h("key", key);
        Intrinsics.h("element", element);
        return (JsonElement) ((Map) this.value).put(key, element);
    }

    public PaymentWrapper(Object obj) {
        this.value = obj;
    }

    /**
     * Tries dd.MM.yyyy first and falls back to yyyy-MM-dd, both with Locale.US, then stores the
     * date re-formatted as yyyy-MM-dd, so either input form ends up in the second form. If neither
     * pattern parses, IllegalArgumentException is thrown.
     */
    public PaymentWrapper(String str) {
        Date date;
        DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
        try {
            date = dateFormat.parse(str);
            Intrinsics.e(date);
        } catch (ParseException e) {
            DateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            try {
                date = dateFormat2.parse(str);
                Intrinsics.e(date);
            } catch (ParseException e1) {
                throw new IllegalArgumentException("Illegal date format, must be dd.MM.yyyy or yyyy-MM-dd.");
            }
        }
        String format = (new SimpleDateFormat("yyyy-MM-dd", Locale.US)).format(date);
        Intrinsics.g("sd.format(date)", format);
        this.value = format;
    }
}
