/*
 * Stand-in for Huawei HMS push's HmsMessageService (not served on Maven Central; push services are
 * not rebuilt here): the Service the app's push receiver extends; nothing binds to it.
 */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
