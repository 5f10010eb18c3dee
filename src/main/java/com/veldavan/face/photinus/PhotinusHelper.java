/*
 * Gathers ambient-light sensor readings and camera photo metadata as JSON for a caller that checks
 * lighting conditions. The constructor registers this object as a listener on the default light
 * sensor and seeds a map of named lux reference levels. The sensor callbacks then update the
 * current reading and accuracy, and they count anomalies that discard reports before it
 * unregisters. getCameraExif either returns basic device info at once or takes a still picture,
 * reads its EXIF fields into JSON and hands that to the callback. A delayed main-thread task
 * answers with basic info if no picture result arrives first, and both paths share the
 * photoExifCallback field to avoid reporting twice.
 */
package com.veldavan.face.photinus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.veldavan.face.ToygerConfig;
import com.veldavan.face.config.AndroidClientConfig;
import com.veldavan.face.config.Upload;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.network.APICallback;
import com.veldavan.face.utils.ClientConfigUtil;
import com.veldavan.face.utils.MiscUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PhotinusHelper implements SensorEventListener {

    /**
     * EXIF tags copied verbatim as strings into the "extra-exif" object, each only when the photo
     * has it with a non-empty value.
     */
    public static final String[] S_PHOTINUS_EXTRA_EXI_FTAGS = new String[]{
            "ApertureValue",
            "Contrast",
            "CustomRendered",
            "DefaultCropSize",
            "DeviceSettingDescription",
            "DigitalZoomRatio",
            "DateTime",
            "ExifVersion",
            "ExposureBiasValue",
            "ExposureIndex",
            "ExposureMode",
            "ExposureProgram",
            "FocalLength",
            "FocalLengthIn35mmFilm",
            "FocalPlaneResolutionUnit",
            "FocalPlaneXResolution",
            "FocalPlaneYResolution",
            "GainControl",
            "Make",
            "MeteringMode",
            "ReferenceBlackWhite",
            "Saturation",
            "ShutterSpeedValue",
            "SpectralSensitivity",
            "WhiteBalance",
            "WhitePoint",
            "ExposureTime",
            "FNumber",
            "ISOSpeedRatings",
    };

    /**
     * Returns null for an absent or empty tag, which keeps a missing value apart from a parsed
     * one; a present but unparsable value falls back to the NaN default and comes back as Float
     * NaN.
     */
    private static Float photinusGetExifNullableFloat(ExifInterface exif, String tag) {
        String attribute = exif.getAttribute(tag);
        if (attribute == null || attribute.isEmpty()) {
            return null;
        }
        double v = exif.getAttributeDouble(tag, Double.NaN);
        return (float) v;
    }


    private String metaData;

    /**
     * Stays -1 until the first sensor event arrives, and is set to -1000000 when the device has no
     * light sensor.
     */
    private float _currentLightSensorValue = -1;

    private SensorManager _sensorManager;

    /**
     * Starts at -2, which matches none of the SensorManager accuracy status values, until
     * onAccuracyChanged first runs.
     */
    private int accuracy = -2;

    /**
     * Serialized by getSensorConfig; it holds the maximum range, the fixed lux references and,
     * once the sensor reports them, its description and accuracy.
     */
    private Map<String, String> lightSensorDefines = new HashMap<>();

    /**
     * Becomes true on the first sensor event, or straight away in the constructor when no light
     * sensor exists, so a device without one still reports ready.
     */
    private boolean isReady = false;

    /**
     * Stays -1 without a sensor; readings are only checked against it when it is positive.
     */
    private float maxRange = -1;
    private int zeroValueCount = 0;

    private List<Float> outOfRangeValues = new ArrayList<>();

    /**
     * Main-looper handler that runs the fallback task; removeCallbacksAndMessages(null) cancels
     * that task.
     */
    private Handler photinus = new Handler(Looper.getMainLooper());

    /**
     * Holds the caller's callback across the asynchronous picture; null means a result was already
     * delivered or there is nobody to tell.
     */
    private APICallback<String> photoExifCallback = null;

    private File cacheFilePath;


    public PhotinusHelper(Context context) {

        cacheFilePath = context.getCacheDir();
        _sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor lightSensor = _sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);

        if (lightSensor != null) {
            // Registration uses the fastest delivery rate, so the reading tracks light changes as
            // closely as the hardware allows.
            _sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_FASTEST);
            maxRange = lightSensor.getMaximumRange();
            lightSensorDefines.put("MAX_RANGE", String.valueOf(maxRange));
            // A zero maximum range is recorded as a sensor anomaly, and onSensorChanged then skips
            // out-of-range checks because they need a positive range.
            if (maxRange == 0) {
                RecordService.getInstance().recordEvent(2, "sensorEx", "maxRange", String.valueOf(maxRange));
            }
        } else {
            isReady = true;
            lightSensorDefines.put("MAX_RANGE", String.valueOf(-1000000));
            _currentLightSensorValue = -1000000;//不支持环境光传感器时的标记值
        }

        // Fixed reference lux levels stored as strings; for example String.valueOf(0.001f) yields
        // "0.001".
        lightSensorDefines.put("NO_MOON", String.valueOf(0.001f));
        lightSensorDefines.put("FULLMOON", String.valueOf(0.25f));

        lightSensorDefines.put("CLOUDY", String.valueOf(100.0f));
        lightSensorDefines.put("SUNRISE", String.valueOf(400.0f));

        lightSensorDefines.put("OVERCAST", String.valueOf(10000.0f));
        lightSensorDefines.put("SHADE", String.valueOf(20000.0f));
        lightSensorDefines.put("SUNLIGHT", String.valueOf(110000.0f));
        lightSensorDefines.put("SUNLIGHT_MAX", String.valueOf(120000.0f));
    }

    public void discard() {
        // Reports only when zero or out-of-range readings were seen. The out-of-range list is
        // cleared afterwards but zeroValueCount is not reset.
        if (zeroValueCount > 0 || outOfRangeValues.size() > 0) {
            RecordService.getInstance().recordEvent(2,
                    "sensorEx",
                    "zeroValueCount", String.valueOf(zeroValueCount),
                    "outOfRangeValues", Arrays.toString(outOfRangeValues.toArray()),
                    "maxRange", String.valueOf(maxRange)
            );
            outOfRangeValues.clear();
        }
        if (_sensorManager != null) {
            _sensorManager.unregisterListener(this);
            // Clearing the manager makes a later discard call skip unregistering.
            this._sensorManager = null;
        }
    }

    public String getSensorConfig() {
        return MiscUtil.object2Json(lightSensorDefines);
    }


    public void getCameraExif(final Camera camera, APICallback<String> callback) {
        try {
            this.photoExifCallback = callback;
            AndroidClientConfig config = ToygerConfig.getInstance().getAndroidClientConfig();
            Upload upload = config != null ? config.getUpload() : null;
            // A picture is taken unless the client config explicitly turns photinusPicture off; a
            // missing config or missing upload section defaults to taking one.
            boolean needTakePicture = upload == null || upload.photinusPicture;

            // With no picture needed, basic device JSON is delivered synchronously and no preview
            // restart is involved.
            if (!needTakePicture) {
                if (photoExifCallback != null) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("sdkVersion", "2.3.45.3");
                    jsonObject.put("device-name", Build.MODEL);
                    jsonObject.put("data-source", "antfincloud-production-android-2");
                    metaData = jsonObject.toJSONString();
                    photoExifCallback.onSuccess(metaData);
                }
                return;
            }
            // When the device is flagged native, a delay of 0 makes the fallback the only path
            // because no picture is taken; otherwise the picture callback has 800 ms before the
            // fallback answers.
            boolean isNativePhotinusExDevice = ClientConfigUtil.isNativePhotinusExDevice();
            // 拍照超时或无需拍照时，直接回调基础信息
            photinus.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (photoExifCallback != null) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("sdkVersion", "2.3.45.3");
                        jsonObject.put("device-name", Build.MODEL);
                        jsonObject.put("data-source", "antfincloud-production-android-2");
                        metaData = jsonObject.toJSONString();
                        photoExifCallback.onSuccess(metaData);
                    }
                    try {
                        camera.startPreview();
                    } catch (Throwable e) {
                        photoExifCallback.onError("", Log.getStackTraceString(e), "stopPreviewError");
                    }
                    // Clearing the callback means a late picture result finds it null, restarts
                    // the preview and records an event instead of reporting a second time.
                    photoExifCallback = null;
                }
            }, isNativePhotinusExDevice ? 0 : 800);

            if (!isNativePhotinusExDevice) {
                // takePicture stops the preview, so each completion path here calls startPreview
                // again.
                camera.takePicture(null, null, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera camera) {
                        try {
                            // Cancels the pending fallback first; if the fallback already ran, the
                            // callback is null and the early return below applies.
                            photinus.removeCallbacksAndMessages(null);
                            if (photoExifCallback == null) {
                                camera.startPreview();
                                RecordService.getInstance().recordEvent(2, "onPictureTaken", "errMsg", "photoExifCallbackIsNull");
                                return;
                            }
                            // The JPEG bytes go to a fixed cache file name because ExifInterface
                            // is opened by path here; the file is overwritten on each call and
                            // deleted once it has been parsed.
                            File photo = new File(cacheFilePath, "probe.jpg");
                            FileOutputStream stream = new FileOutputStream(photo);
                            stream.write(data);
                            stream.close();

                            ExifInterface exif = new ExifInterface(photo.getAbsolutePath());
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("iso-speed", photinusGetExifNullableFloat(exif, ExifInterface.TAG_ISO_SPEED_RATINGS));
                            jsonObject.put("exposure-time", photinusGetExifNullableFloat(exif, ExifInterface.TAG_EXPOSURE_TIME));
                            jsonObject.put("f-number", photinusGetExifNullableFloat(exif, ExifInterface.TAG_F_NUMBER));
                            jsonObject.put("brightness-value", photinusGetExifNullableFloat(exif, ExifInterface.TAG_BRIGHTNESS_VALUE));
                            // View angles are read from the camera's current parameters, in
                            // degrees.
                            jsonObject.put("horizontal-view-angle", camera.getParameters().getHorizontalViewAngle());
                            jsonObject.put("vertical-view-angle", camera.getParameters().getVerticalViewAngle());
                            jsonObject.put("sdkVersion", "2.3.45.3");
                            // The sensor map is embedded as a JSON string nested inside this
                            // object, not as a sub-object.
                            jsonObject.put("light-sensor-config", getSensorConfig());
                            jsonObject.put("device-name", Build.MODEL);
                            jsonObject.put("data-source", "antfincloud-production-android-2");

                            JSONObject extraExif = new JSONObject();

                            for (String tag : S_PHOTINUS_EXTRA_EXI_FTAGS) {
                                String attribute = exif.getAttribute(tag);
                                if (attribute != null && !attribute.isEmpty()) {
                                    extraExif.put(tag, attribute);
                                }
                            }
                            // When the photo carries no DateTime, the current local time is
                            // inserted in EXIF's "yyyy:MM:dd HH:mm:ss" layout.
                            if (!extraExif.containsKey(ExifInterface.TAG_DATETIME)) {
                                @SuppressLint("SimpleDateFormat") String format = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US)
                                        .format(new Date());
                                extraExif.put(ExifInterface.TAG_DATETIME, format);
                            }
                            jsonObject.put("extra-exif", extraExif);
                            metaData = jsonObject.toJSONString();
                            if (photo.exists() && photo.isFile()) {
                                photo.delete();
                            }
                        } catch (Exception e) {
                            // On a parse or write failure, the error is reported and the callback
                            // is cleared so the finally block does not also report success.
                            if (photoExifCallback != null) {
                                photoExifCallback.onError(null, RecordService.getStackTraceString(e), null);
                                photoExifCallback = null;
                            }
                        } finally {
                            // Runs after the catch as well; the catch clears the callback, so
                            // success is only reported when no error was reported.
                            if (photoExifCallback != null) {
                                photoExifCallback.onSuccess(metaData);
                            }
                            try {
                                // The preview is restarted on both success and error paths, after
                                // any result has been delivered.
                                camera.startPreview();
                            } catch (Throwable e) {
                                if (photoExifCallback != null) {
                                    photoExifCallback.onError("", Log.getStackTraceString(e), "stopPreviewError");
                                }
                                photoExifCallback = null;
                            }
                        }
                    }
                });
            }

        } catch (Throwable e) {
            // A failure during setup cancels the fallback so it cannot later report success after
            // the error; the callback field itself is left set here.
            photinus.removeCallbacksAndMessages(null);
            if (this.photoExifCallback != null) {
                this.photoExifCallback.onError(null, RecordService.getStackTraceString(e), null);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        this.accuracy = accuracy;

        // The sensor description is stored only once, while the accuracy is overwritten on every
        // change.
        if (!lightSensorDefines.containsKey("SENSOR_INFO")) {
            lightSensorDefines.put("SENSOR_INFO", sensor.toString());
        }

        lightSensorDefines.put("SENSOR_ACCURACY", String.valueOf(accuracy));
        // Any accuracy below HIGH, such as MEDIUM (2), LOW (1) or UNRELIABLE (0), is recorded as
        // an anomaly each time it is reported.
        if (accuracy < SensorManager.SENSOR_STATUS_ACCURACY_HIGH) {
            RecordService.getInstance().recordEvent(2, "sensorEx", "accuracy", String.valueOf(accuracy));
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Any sensor event marks the helper ready, even before the type check.
        isReady = true;
        final int sensorType = event.sensor.getType();
        if (sensorType == Sensor.TYPE_LIGHT) {
            _currentLightSensorValue = event.values[0];
            // Exact zero readings are counted. With maxRange 10000, a reading of 12000 is appended
            // to outOfRangeValues, while with maxRange 0 nothing is appended.
            if (_currentLightSensorValue == 0) {
                zeroValueCount++;
            }
            if (this.maxRange > 0 && _currentLightSensorValue > this.maxRange) {
                outOfRangeValues.add(_currentLightSensorValue);
            }
        }
    }

    /**
     * Returns the latest raw lux value: -1 before any reading and -1000000 on devices without a
     * light sensor.
     */
    public float getReading() {
        return _currentLightSensorValue;
    }

    public int getSensorAccuracy() {
        return accuracy;
    }

    public boolean isReady() {
        return isReady;
    }
}
