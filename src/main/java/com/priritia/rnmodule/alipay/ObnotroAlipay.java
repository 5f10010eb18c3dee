/*
 * Exposes a pay method to React Native JavaScript under the name ObnotroAlipay, which runs the
 * Alipay PayTask on a new thread. The result status is delivered two ways. A finishedAlipay event
 * is posted through a main-looper Handler. The caller's promise is settled on the worker thread:
 * resolved with the raw result for codes of 8000 or more, rejected otherwise.
 */
package com.priritia.rnmodule.alipay;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class ObnotroAlipay extends ReactContextBaseJavaModule {
  private static final int SDK_PAY_FLAG = 1;
  @SuppressLint("HandlerLeak")
  private Handler mHandler = new Handler(getReactApplicationContext().getMainLooper()) {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case SDK_PAY_FLAG: {
        
          @SuppressWarnings("unused")
          String resultInfo = (String) msg.obj;

          WritableMap map = Arguments.createMap();
          // The event map carries only the status code string taken from PayResult, not the memo
          // or the full result.
          map.putString("resultStatus", resultInfo);
          getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                                      .emit("finishedAlipay", map);
          break;
        }
      }
    }
  };

  public ObnotroAlipay(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @ReactMethod
  public void pay(String payInfo, Promise promise) {

    final String orderInfo = payInfo;   // 订单信息

    Runnable payRunnable = new Runnable() {

      @Override
      public void run() {
        
        try
        {
          PayTask alipay = new PayTask(getCurrentActivity());

          String resultJson = alipay.pay(orderInfo, true);


          // PayResult splits the raw result string into the status code and memo used below.
          PayResult payResult = new PayResult(resultJson);

          String msg = payResult.getMemo();

          String resultStatus = payResult.getResultStatus();
          Message alipayMsg = new Message();
          alipayMsg.what = SDK_PAY_FLAG;
          alipayMsg.obj = resultStatus;

          // Posting happens before the promise is settled, so for a payment that returns a result,
          // JavaScript listeners and the promise both hear of it.
          mHandler.sendMessage(alipayMsg);

          // 状态码不低于 8000 视为成功，其他状态值则为支付失败
          if ( Integer.valueOf(resultStatus) >= 8000  ) {
            
            //支付成功
            promise.resolve(resultJson);
          } 
          else {
            //支付失败
            promise.reject(msg, new RuntimeException(resultStatus + ":" + msg));
          }
            
        } 
        catch (Exception e){
          // Any exception lands here, including a status that Integer.valueOf cannot parse. If the
          // exception came before sendMessage, no finishedAlipay event is sent.
          promise.reject(e.getLocalizedMessage(), e);
        }


      }
    };

    // 在子线程中发起支付
    Thread payThread = new Thread(payRunnable);
    payThread.start();
      
  }

  @Override
  public String getName() {
    // JavaScript finds this module by this name.
    return "ObnotroAlipay";
  }
}
