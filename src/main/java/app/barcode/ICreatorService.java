/*
 * Declares a binder interface with one call that creates a RemoteDetector from a wrapped object
 * and options, and may throw RemoteException.
 */
package app.barcode;

import android.os.IInterface;
import android.os.RemoteException;

import app.dynamic.ObjectWrapper;

public interface ICreatorService extends IInterface {
    RemoteDetector createDetector(ObjectWrapper wrapper, RemoteDetectorOptions options) throws RemoteException;
}
