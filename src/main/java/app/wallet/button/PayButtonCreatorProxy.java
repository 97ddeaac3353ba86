/*
 * Wraps an IBinder as a client under the IPayButtonCreator descriptor string. Its one call writes
 * the object wrapper and the ButtonOptions into a request parcel, sends it with code 1, and reads
 * a binder back from the reply.
 */
package app.wallet.button;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.wallet.button.ButtonOptions;

public final class PayButtonCreatorProxy extends lg.a_2 implements IInterface {
    PayButtonCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.wallet.button.IPayButtonCreator");
    }

    // Remote call 1: sends the wrapped object and the options, reads back a wrapped result.
    public final of.b_2 createPayButton(of.b_2 iObjectWrapper, ButtonOptions buttonOptions) throws RemoteException {
        Parcel createParcel = r();
        lg.c_2.d(createParcel, iObjectWrapper);
        lg.c_2.c(createParcel, buttonOptions);
        Parcel transact = w(1, createParcel);
        of.b_2 asInterface = of.b_2.a_2.w(transact.readStrongBinder());
        // The reply is recycled only after its binder has been read out.
        transact.recycle();
        return asInterface;
    }
}
