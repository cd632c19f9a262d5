/*
 * Binds to the service and waits for its binder through a one-slot queue that the connection
 * callback fills. It then makes one raw binder call for the id string. Once the bind has
 * succeeded, it always unbinds, whatever the outcome.
 */
package com.dorbevia.video.online.light.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Reads the advertising id from the Google Play services' advertising id service, where the device
 * has one. Blocks while it binds: call it off the main thread.
 */
public class AdvertisingIdClient {

    public static String getGoogleAdId(Context context) throws Exception {
        Connection connection = new Connection();
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            throw new IOException("no advertising id service");
        }
        try {
            // Connection callbacks arrive on the main thread. Polling here on that thread would
            // therefore always wait the full 10 seconds and then throw.
            IBinder binder = connection.binders.poll(10, TimeUnit.SECONDS);
            if (binder == null) throw new IOException("advertising id service did not answer");
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                // FIRST_CALL_TRANSACTION selects the interface's first method. The interface token
                // written above must match what the remote side expects.
                binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                // Rethrows any exception that the remote side wrote into the reply, before the
                // string is read.
                reply.readException();
                return reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
        } finally {
            // Runs on every path after a successful bind, including a timeout, so this method
            // never leaves the binding open.
            context.unbindService(connection);
        }
    }

    private static final class Connection implements ServiceConnection {
        /**
         * Capacity is one, so offer drops any later binder instead of blocking the main-thread
         * callback.
         */
        final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>(1);

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binders.offer(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
}
