package com.solvifen.stscustomer.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.widget.EditText;

import androidx.core.app.NotificationCompat;

import com.ixbelia.apirequest.ApiData;
import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.model.ResponseData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

/**
 * Static helpers shared by the screens: log lines, dialogs, the server envelope, dates, sizes,
 * bitmaps, file Uris and notifications.
 */
public class Tools {
    private static final String TAG = "Tools";

    /** The server's date-time pattern, e.g. "2020-09-17 15:30:00". */
    public static final String DEFAULT_FORMAT_DATE = "yyyy-MM-dd HH:mm:ss";

    public interface ShowDialogAlertListener {
        void OnShowDialogAlertYes();
        void OnShowDialogAlertNo();
        void OnShowDialogAlertNeutral();
    }

    /**
     * Same line as Utils.log, e.g. "TicketLoad Failed -> 500: Not found". A null response leaves
     * the status out; only HTTP 200 counts as success. A null message reads "null".
     */
    public static String GetLogData(ResponseData data, String TAG, String title, String message) {
        ApiData api = null;
        if (data != null) {
            api = new ApiData();
            api.setResponse(data.getResponseCode());
            api.setSuccess(data.getResponseCode() == HttpURLConnection.HTTP_OK);
        }
        return Utils.Companion.log(api, TAG, title, String.valueOf(message));
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    // Decimal units, whole numbers: 1,023,999 bytes is 1023 KB
    public static long GetSizeInKB(long bytes) {
        return bytes / 1000L;
    }

    public static long GetSizeInMB(long bytes) {
        return bytes / 1000000L;
    }

    public static long GetSizeInGB(long bytes) {
        return bytes / 1000000000L;
    }

    /**
     * Shows the progress dialog with the message (not cancelable), or dismisses it when show is
     * false. Nothing happens once the activity is finishing.
     */
    public static void ShowDialog(Activity activity, Context context, ProgressDialog dialog, boolean show, String message) {
        if (dialog == null || activity.isFinishing()) return;
        activity.runOnUiThread(() -> {
            if (dialog.isShowing()) dialog.dismiss();
            if (show) {
                dialog.setMessage(message);
                dialog.setCancelable(false);
                dialog.show();
            }
        });
    }

    /**
     * Built by Utils.showDialogAlert and not shown; the caller calls show(). Cancelling also
     * reports No.
     */
    public static Dialog ShowDialogAlert(Activity activity, boolean cancelable, String title, String message,
                                         String btnYes, String btnNo, boolean useNeutralOption, String btnNeutral,
                                         ShowDialogAlertListener listener) {
        return Utils.Companion.showDialogAlert(activity, cancelable, title, message, btnYes, btnNo,
                useNeutralOption, btnNeutral, new Utils.DialogAlertListener() {
                    @Override
                    public void onDialogYes() { listener.OnShowDialogAlertYes(); }

                    @Override
                    public void onDialogNo() { listener.OnShowDialogAlertNo(); }

                    @Override
                    public void onDialogNeutral() { listener.OnShowDialogAlertNeutral(); }
                });
    }

    /**
     * The envelope's "data" object; an absent or null "data" gives an empty object. Throws when
     * "data" is not an object.
     */
    public static JSONObject JsonGetObjectData(JSONObject json) throws JSONException {
        if (!json.has("data") || json.isNull("data")) return new JSONObject();
        return json.getJSONObject("data");
    }

    /**
     * The envelope's "data" array; an absent or null "data" gives an empty array. Throws when
     * "data" is not an array.
     */
    public static JSONArray JsonGetArrayData(JSONObject json) throws JSONException {
        if (!json.has("data") || json.isNull("data")) return new JSONArray();
        return json.getJSONArray("data");
    }

    /**
     * Always gives a text to show: the body's "error", else its "message", else the connection
     * error string (also when the body is missing or not JSON).
     */
    public static String JsonGetErrorMessageForce(Context context, String resultData) {
        try {
            JSONObject json = new JSONObject(resultData);
            String error = json.isNull("error") ? "" : json.optString("error");
            if (!error.isEmpty()) return error;
            String message = json.isNull("message") ? "" : json.optString("message");
            if (!message.isEmpty()) return message;
        } catch (JSONException | NullPointerException e) {
            Log.e(TAG, "JsonGetErrorMessageForce: " + e.getMessage());
        }
        return context.getString(R.string.toast_server_connection_error);
    }

    // True when the body's "status_code" equals code, e.g. 401 for an expired session
    public static boolean JsonCheckResponse(JSONObject json, int code) {
        return json.has("status_code") && json.optInt("status_code") == code;
    }

    /**
     * Formats a DEFAULT_FORMAT_DATE value (or a plain "yyyy-MM-dd" one) in the cached locale, e.g.
     * "Thursday, 17 September 2020 15:30". Unparseable input is returned unchanged.
     */
    public static String ConvertToFullDate(Context context, String date, boolean withDayName, boolean fullMonthName,
                                           boolean withTime, boolean withSecond) {
        Locale locale = CacheHandler.getLocale(context);
        String pattern = (withDayName ? "EEEE, " : "") + (fullMonthName ? "dd MMMM yyyy" : "dd MMM yyyy")
                + (withTime ? (withSecond ? " HH:mm:ss" : " HH:mm") : "");
        for (String input : new String[]{DEFAULT_FORMAT_DATE, "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern, locale).format(new SimpleDateFormat(input, locale).parse(date));
            } catch (ParseException e) {
                Log.e(TAG, "ConvertToFullDate: " + e.getMessage());
            }
        }
        return date;
    }

    // Now, in DEFAULT_FORMAT_DATE
    public static String GetTimeStamp() {
        return new SimpleDateFormat(DEFAULT_FORMAT_DATE, Locale.getDefault()).format(new Date());
    }

    // "HH:mm" (or "HH:mm:ss") of a DEFAULT_FORMAT_DATE value; unparseable input is returned unchanged
    public static String GetFormatTimeOnly(String date, boolean withSecond) {
        try {
            Date parsed = new SimpleDateFormat(DEFAULT_FORMAT_DATE, Locale.getDefault()).parse(date);
            return new SimpleDateFormat(withSecond ? "HH:mm:ss" : "HH:mm", Locale.getDefault()).format(parsed);
        } catch (ParseException e) {
            Log.e(TAG, "GetFormatTimeOnly: " + e.getMessage());
            return date;
        }
    }

    /**
     * Whole days from start to end, both read with format; negative when end is earlier. A
     * "yyyy-MM-dd" format compares calendar days. Unparseable input gives 0.
     */
    public static long GetRangeDays(String start, String end, String format) {
        return GetRange(start, end, format, 24L * 60L * 60L * 1000L);
    }

    public static long GetRangeHours(String start, String end) {
        return GetRange(start, end, DEFAULT_FORMAT_DATE, 60L * 60L * 1000L);
    }

    public static long GetRangeMinute(String start, String end) {
        return GetRange(start, end, DEFAULT_FORMAT_DATE, 60L * 1000L);
    }

    private static long GetRange(String start, String end, String format, long unit) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
            if (unit >= 24L * 60L * 60L * 1000L) sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            return (sdf.parse(end).getTime() - sdf.parse(start).getTime()) / unit;
        } catch (ParseException e) {
            Log.e(TAG, "GetRange: " + e.getMessage());
            return 0;
        }
    }

    public static Bitmap RotateBitmap(Bitmap source, int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    // Preview copy whose longer side is at most 1024 px
    public static Bitmap GetDownScaleBitmap(Bitmap source) {
        if (source.getWidth() <= 1024 && source.getHeight() <= 1024) return source;
        return getScaleDownBitmap(source, 1024f, true);
    }

    // Scales so that the longer side becomes maxSize, keeping the aspect ratio
    public static Bitmap getScaleDownBitmap(Bitmap source, float maxSize, boolean filter) {
        float ratio = Math.min(maxSize / source.getWidth(), maxSize / source.getHeight());
        int width = Math.round(ratio * source.getWidth());
        int height = Math.round(ratio * source.getHeight());
        return Bitmap.createScaledBitmap(source, width, height, filter);
    }

    /**
     * File path behind a Uri: a file Uri's own path, a primary external-storage document, or the
     * content provider's _data column. Otherwise the Uri's path.
     */
    public static String GetRealPathFromURI(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) return uri.getPath();
        if (DocumentsContract.isDocumentUri(context, uri) && "com.android.externalstorage.documents".equals(uri.getAuthority())) {
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if (split.length > 1 && "primary".equalsIgnoreCase(split[0]))
                return Environment.getExternalStorageDirectory() + "/" + split[1];
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0 && cursor.getString(index) != null) return cursor.getString(index);
            }
        } catch (Exception e) {
            Log.e(TAG, "GetRealPathFromURI: " + e.getMessage());
        }
        return uri.getPath();
    }

    // The provider's display name, else the last path segment
    public static String GetFileNameFromUri(Context context, Uri uri) {
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (index >= 0 && cursor.getString(index) != null) return cursor.getString(index);
                }
            } catch (Exception e) {
                Log.e(TAG, "GetFileNameFromUri: " + e.getMessage());
            }
        }
        return uri.getLastPathSegment();
    }

    public static void HideKeyboard(Context context, EditText editText, boolean removeFocus) {
        Utils.Companion.hideKeyboard(context, editText, removeFocus);
    }

    // "done" -> "Done"; the rest is kept as written. The text must not be null.
    public static String FirstLetterToCapital(String text) {
        if (text.isEmpty()) return text;
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    public static void Vibrate(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
        else
            vibrator.vibrate(milliseconds);
    }

    // A value from 0 up to, not including, bound
    public static long randomLong(Random random, long bound) {
        return (long) (random.nextDouble() * bound);
    }

    /**
     * Posts a notification on channelId whose tap starts the routes stack (last intent on top).
     * requestCode is both the pending intent's request code and the notification id. timeStamp is
     * a DEFAULT_FORMAT_DATE value; an unparseable one stamps the current time.
     */
    public static void CallNotification(Context context, Intent[] routes, int requestCode, String channelId, int icon,
                                        String title, String body, String timeStamp) {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) flags |= PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pendingIntent = PendingIntent.getActivities(context, requestCode, routes, flags);

        long when = System.currentTimeMillis();
        try {
            when = new SimpleDateFormat(DEFAULT_FORMAT_DATE, Locale.getDefault()).parse(timeStamp).getTime();
        } catch (ParseException e) {
            Log.e(TAG, "CallNotification: " + e.getMessage());
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setWhen(when)
                .setContentIntent(pendingIntent);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) manager.notify(requestCode, builder.build());
    }
}
