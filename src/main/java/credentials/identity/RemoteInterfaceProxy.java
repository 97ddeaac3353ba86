/*
 * Base for binder proxies: a subclass takes a request parcel that already holds the interface
 * descriptor, fills in its arguments and sends it through transactAndReadException.
 */
package credentials.identity;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteInterfaceProxy implements IInterface {
    private final String descriptor;
    private final IBinder binder;

    protected RemoteInterfaceProxy(IBinder iBinder, String descriptor) {
        this.binder = iBinder;
        this.descriptor = descriptor;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.binder;
    }

    protected final Parcel obtainRequestParcel() {
        Parcel parcel = Parcel.obtain();
        // The descriptor goes first, ahead of any argument the subclass writes.
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    protected final void transactAndReadException(int i, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(i, parcel, reply, 0);
            // Flags of 0 make the call wait for the reply; readException turns an exception the
            // remote side wrote into a thrown one.
            reply.readException();
        } finally {
            // Both parcels are recycled even when the call throws, so the request parcel cannot be
            // used after this method.
            parcel.recycle();
            reply.recycle();
        }
    }
}
