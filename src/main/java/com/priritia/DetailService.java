/*
 * Started by a notification tap, this service passes the tapped url to ReactStatsModule.setUrl.
 * onBind returns null, so the service can only be started, not bound.
 */
package com.priritia;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class DetailService extends Service {
    public DetailService()
    {

    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        super.onStartCommand(intent, flags, startId);
        // A redelivered START_STICKY restart may pass a null intent, which carries no bundle.
        Bundle bundle = intent != null ? intent.getBundleExtra("notification") : null;
        if(bundle != null){
            String url = bundle.getString("url");
            // With false, a waiting getUrl callback receives the url now; otherwise the url is
            // stored.
            ReactStatsModule.setUrl(url,false);
        }
        return START_STICKY;
    }
    @Override
    public void onCreate()
    {
        super.onCreate();
    }
}
