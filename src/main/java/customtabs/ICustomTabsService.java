/*
 * Defines a Binder interface for a custom tabs service, with a client-side Proxy that marshals
 * each call into Parcels for a remote IBinder. Each Proxy method writes the interface token and
 * then its arguments, and calls transact with its own code: 4 for mayLaunchUrl, 3 for newSession,
 * 2 for warmup. It then rethrows any remote exception through readException and reads a nonzero
 * int as true. Both Parcels are recycled in finally blocks, so they go back to the pool even when
 * a call throws.
 */
package customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICustomTabsService extends IInterface {
    abstract class Stub extends Binder implements ICustomTabsService {
        public static final int TRANSACTION_CODE = 0;

        /**
         * Client-side stub: every method call is forwarded as a transaction on the wrapped binder.
         */
        public static final class Proxy implements ICustomTabsService {
            public final IBinder remote;

            /**
             * asBinder returns this binder unchanged.
             */
            public Proxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final boolean mayLaunchUrl(ICustomTabsCallback callback, Uri uri, Bundle bundle) throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must match the descriptor the receiving side checks, or the call
                    // is rejected there.
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // A null callback is written as a null binder; a non-null callback must be an
                    // ICustomTabsCallback.Stub or the cast throws ClassCastException.
                    data.writeStrongBinder(callback != null ? (ICustomTabsCallback.Stub) callback : null);
                    // The 1 marks a present Uri ahead of its fields; uri has no null check, so a
                    // null uri throws NullPointerException here.
                    data.writeInt(1);
                    uri.writeToParcel(data, 0);
                    // Same presence marker for the Bundle, which must likewise be non-null.
                    data.writeInt(1);
                    bundle.writeToParcel(data, 0);
                    // A null typed list is written as length -1, which the receiver reads as an
                    // absent list.
                    data.writeTypedList(null);
                    // The receiver must use the same numbering: 4 is mayLaunchUrl here, 3 is
                    // newSession and 2 is warmup.
                    if (!this.remote.transact(4, data, reply, 0)) {
                        int unused = Stub.TRANSACTION_CODE;
                    }
                    // Rethrows an exception written by the remote side before any result is read.
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    // Runs even when transact or readException throws, so neither Parcel is left
                    // unreturned.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final boolean newSession(m0.b_2 callback) throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The callback goes in directly as the strong binder; null writes a null
                    // binder.
                    data.writeStrongBinder(callback);
                    if (!this.remote.transact(3, data, reply, 0)) {
                        int unused = Stub.TRANSACTION_CODE;
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final boolean warmup() throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // warmup sends a single long argument, fixed at 0, after the token.
                    data.writeLong(0);
                    if (!this.remote.transact(2, data, reply, 0)) {
                        int unused = Stub.TRANSACTION_CODE;
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    boolean mayLaunchUrl(ICustomTabsCallback callback, Uri uri, Bundle bundle) throws RemoteException;

    boolean newSession(m0.b_2 callback) throws RemoteException;

    boolean warmup() throws RemoteException;
}
