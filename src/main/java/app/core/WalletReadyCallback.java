/*
 * Bridge object whose role depends on the method called and on what target holds. accept sends the
 * request in target to the wallet service over a one-way Binder transaction and wires the reply to
 * a task source. d forwards a bundle as an "_ae" event with origin "clx", getConfig reads a
 * ClientState's config, and toString returns target's text when kind is 4.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.api.Status;

public final class WalletReadyCallback implements xd.m_2, zh.a_2 {

    public final int kind;
    public final Object target;

    public WalletReadyCallback(int i, Object task) {
        this.kind = i;
        this.target = task;
    }

    public final ClientConfig getConfig() {
        return ((ClientState) target).config;
    }

    @Override
    public final void accept(Object client, Object task) {
        nf.f_2 request = (nf.f_2) target;
        bf.b_2 walletClient = (bf.b_2) client;
        mf.h_2 taskSource = (mf.h_2) task;
        // Built from the task source and sent as a binder, so the service's answer reaches the
        // task through this listener.
        bf.t_2 listener = new bf.t_2(taskSource);
        try {
            bf.p_2 service = (bf.p_2) walletClient.x();
            Bundle params = walletClient.F();
            // Written in a fixed order: interface token, request, params, then the listener
            // binder. The service reads them back in that same order.
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(service.b);
            bf.d_2.b(parcel, request);
            bf.d_2.b(parcel, params);
            parcel.writeStrongBinder(listener);
            try {
                // Code 14 selects the service method. Flag 1 is IBinder.FLAG_ONEWAY, so the call
                // does not wait and the reply parcel is null.
                service.a.transact(14, parcel, null, 1);
            } finally {
                // Recycled in finally so the parcel goes back to the pool even when transact
                // throws.
                parcel.recycle();
            }
        } catch (RemoteException e) {
            Log.e("WalletClientImpl", "RemoteException during isReadyToPay", e);
            Status status = Status.K;
            Bundle bundle = Bundle.EMPTY;
            // A failed transaction is reported through the listener with Status.K and false
            // instead of being thrown to the caller.
            listener.q0(status, false);
        }
    }

    @Override
    public final void d(Bundle eventBundle) {
        ((sh.a_2) target).b("clx", "_ae", eventBundle);
    }

    @Override
    public final String toString() {
        switch (kind) {
            // Kind 4 is set only by the string constructor, so only then is target known to be a
            // String.
            case 4:
                return (String)target;
            default:
                return super.toString();
        }
    }

    public WalletReadyCallback(String text) {
        this.kind = 4;
        this.target = text;
    }
}
