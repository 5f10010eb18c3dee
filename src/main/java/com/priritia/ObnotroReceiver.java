package com.priritia;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ObnotroReceiver extends BroadcastReceiver {
    /*
    *    处理个性化推送透传消息
    * */
    private static final String TAG = "OrderedBroadcast";
    private int m_nid = 1;
    /**
     * Parses the payload as JSON first; otherwise a flat parser strips braces and quotes, then
     * splits on commas, so a value containing a comma or a nested object is broken up. Returns
     * null when there is no brace or no key:value pair.
     */
    private JSONObject createJson(String paramString)
    {
        if(paramString.contains("{"))
        {
            try {
                return new JSONObject(paramString.substring(paramString.indexOf("{")));
            } catch (JSONException e) {
                // not strict JSON, use the flat parser below
            }
            String[] sArray = paramString.replace("{","").replace("}","").replace("\"","").split(",");
            Map<String, String > map = new HashMap();
            for(int i = 0; i<sArray.length;i++)
            {
                String[] check = sArray[i].split(":", 2);
                if(check.length>= 2)
                    map.put(check[0].trim(), check[1].trim());
            }
            if(map.size() > 0){
                JSONObject ruString = new JSONObject(map);
                return ruString;
            }
        }
        return null;
    }
    /**
     * Treats the app as alive only when its package owns the top task and its process is in the
     * foreground; on newer platforms getRunningTasks returns the app's own tasks even while it is
     * in the background.
     */
    private Boolean CheckAppAlive(Context context)
    {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfoList = am.getRunningTasks(2);
        if(runningTaskInfoList.size() > 0 )
        {
            ActivityManager.RunningTaskInfo rti = runningTaskInfoList.get(0);
            String compare = "com.priritia";
            ActivityManager.RunningAppProcessInfo own = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(own);
            if(rti.topActivity.getPackageName().equals(compare) && own.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
            {
                return true;
            }
        }
        return false;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // 10001 carries a push payload, 10002 carries the client id.
        switch (bundle.getInt("action")) {
            case 10001: {
                String taskid = bundle.getString("taskid");
                String messageid = bundle.getString("messageid");
                // 获取透传（payload）数据
                byte[] payload = bundle.getByteArray("payload");
                if (payload != null) {
                    String data = new String(payload);
                    // jo is null for a payload that is not JSON and has no key:value pair, so
                    // the getString calls below would throw NullPointerException rather than
                    // JSONException.
                    JSONObject jo = createJson(data);
                    String title = "title";
                    String text = "message";
                    String url = "";
                    try{
                       title = jo.getString("title");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        text = jo.getString("message");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        url = jo.getString("url");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.i("MSG", "a:" + jo.optString("a") + "b:" + jo.optString("b"));
                    //发送消息
                    NotificationCompat.Builder mBuilder =
                            new NotificationCompat.Builder(context)
                                    .setSmallIcon(R.drawable.push)
                                    .setContentTitle(title)
                                    .setContentText(text)
                                    .setDefaults(Notification.DEFAULT_SOUND)
                                    .setAutoCancel(true);

                    // Running app: the tap starts DetailService, which hands the url to JS without
                    // recreating the UI.
                    if (CheckAppAlive(context))
                    {
                        Intent myIntent = new Intent(context, DetailService.class);
                        if(!url.isEmpty()){
                            Bundle outbundle = new Bundle();
                            outbundle.putString("url",url);
                            myIntent.putExtra("notification", outbundle);
                        }
                        // Request code 0 with FLAG_UPDATE_CURRENT: repeated notifications share one
                        // PendingIntent whose extras are replaced by the latest url.
                        PendingIntent myPendingIntent =  PendingIntent.getService(context,0,myIntent,PendingIntent.FLAG_UPDATE_CURRENT);
                        mBuilder.setContentIntent(myPendingIntent);
                    }else {
                        Intent resultIntent = new Intent(context,MainActivity.class);
                        if(!url.isEmpty()){
                            Bundle outbundle = new Bundle();
                            outbundle.putString("url",url);
                            resultIntent.putExtra("notification", outbundle);
                        }
                        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                        stackBuilder.addParentStack(MainActivity.class);
                        stackBuilder.addNextIntent(resultIntent);
                        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0,PendingIntent.FLAG_UPDATE_CURRENT);
                        mBuilder.setContentIntent(resultPendingIntent);
                    }
                    NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // Each notification gets its own id so earlier ones are not replaced; the
                    // counter lives per receiver instance, so it restarts at 1 on every broadcast.
                    mNotificationManager.notify(m_nid++, mBuilder.build());
                }
                break;
            }
            case 10002: {
                // 获取ClientID(CID)
                String cid = bundle.getString("clientid");
                break;
            }
            default:
                break;
        }
    }
}
