package com.solvifen.stscustomer.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.ixbelia.apirequest.ApiData;
import com.ixbelia.apirequest.ApiRequest;
import com.solvifen.stscustomer.model.ResponseData;

import java.io.File;

/**
 * Calls the backend on full URLs (built by URLApiHandler) by handing each request on to
 * ApiRequest: Call is a JSON request, requestUploaderUri a multipart upload, requestDownloader a
 * download into a file and GetAccessStream an open response stream. The token is sent as given in
 * the Authorization header. Listeners are called on the main thread with the call's ResponseData.
 */
public class ServerAccess {
    public interface Listener {
        void OnRequestSuccess(ResponseData response);
        void OnRequestFailed(ResponseData response);
    }

    public interface DownloadListener {
        void OnDownloadSuccess(File file);
        void OnDownloadProgress(int percent, int currentSize, int totalSize);
        void OnDownloadFailed(ResponseData response);
    }

    public interface UploadListener {
        void OnUploadSuccess(ResponseData response);
        void OnUploadFailed(ResponseData response);
        void OnUploadProgress(int progress, int total, int percentage);
    }

    public interface StreamListener {
        void OnResultStream(ResponseData response);
        void OnStreamError(ResponseData response);
    }

    // Sets the Crashlytics keys that describe a failed call (url, method, masked auth, body, code, stack trace)
    public static void FIREBASE_KEY_SET(ResponseData response) {
        Utils.Companion.firebaseErrorKeys(response);
    }

    public static void Call(Context context, String method, String url, String token, String body, final Listener listener) {
        request(context, ApiRequest.REQUEST, method, url, token, body).execute(new ApiRequest.Listener() {
            @Override
            public void onRequestSuccess(@NonNull ApiData response) {
                listener.OnRequestSuccess(new ResponseData(response));
            }

            @Override
            public void onRequestFailed(@NonNull ApiData response) {
                listener.OnRequestFailed(new ResponseData(response));
            }
        });
    }

    /**
     * On success the response's input stream is left unread for the listener; on failure it holds
     * the error body, already read into getResultData.
     */
    public static void GetAccessStream(Context context, String method, String url, String token, String body, final StreamListener listener) {
        request(context, ApiRequest.STREAM, method, url, token, body).execute(new ApiRequest.Listener() {
            @Override
            public void onRequestSuccess(@NonNull ApiData response) {
                listener.OnResultStream(new ResponseData(response));
            }

            @Override
            public void onRequestFailed(@NonNull ApiData response) {
                listener.OnStreamError(new ResponseData(response));
            }
        });
    }

    /**
     * The file is written to uri. The callers give the file's full path (null when it can't be
     * resolved from the uri) as path, and that is the File reported on success.
     */
    public static RequestDownload requestDownloader(Context context, String url, String token, Uri uri, String path, String name, String extension, DownloadListener listener) {
        RequestDownload task = new RequestDownload(path != null ? new File(path) : null, listener);
        ApiRequest.Instance.raw(context, url, token)
                .setRequest(ApiRequest.DOWNLOAD)
                .addFile("", uri, path, name, extension)
                .execute(task);
        return task;
    }

    // The body's JSON fields are sent as form fields beside the file, which goes under formKey with the given name
    public static RequestUploadUri requestUploaderUri(Context context, String url, String token, Uri uri, String name, String formKey, String body, UploadListener listener) {
        RequestUploadUri task = new RequestUploadUri(listener);
        request(context, ApiRequest.UPLOAD, ApiRequest.POST, url, token, body)
                .addFile(formKey, uri, null, name, "")
                .execute(task);
        return task;
    }

    private static ApiRequest request(Context context, int requestType, String method, String url, String token, String body) {
        ApiRequest request = ApiRequest.Instance.raw(context, url, token)
                .setMethod(method)
                .setRequest(requestType);
        if (body != null) {
            request.addBody(body);
        }
        return request;
    }

    /**
     * cancel works like AsyncTask.cancel(false): the transfer is not interrupted, but once cancelled
     * no listener method is called any more. It returns false when the task has already finished
     * or was already cancelled.
     */
    static abstract class Task implements ApiRequest.Listener {
        private boolean cancelled = false;
        private boolean finished = false;

        public boolean cancel(boolean mayInterruptIfRunning) {
            if (cancelled || finished) return false;
            cancelled = true;
            return true;
        }

        public boolean isCancelled() {
            return cancelled;
        }

        // Called on the main thread; true when the listener is still to be told the result
        boolean finish() {
            finished = true;
            return !cancelled;
        }
    }

    public static class RequestDownload extends Task {
        private final File file;
        private final DownloadListener listener;
        private final Handler handler = new Handler(Looper.getMainLooper());

        RequestDownload(File file, DownloadListener listener) {
            this.file = file;
            this.listener = listener;
        }

        @Override
        public void onRequestSuccess(@NonNull ApiData response) {
            if (finish()) listener.OnDownloadSuccess(file);
        }

        @Override
        public void onRequestFailed(@NonNull ApiData response) {
            if (finish()) listener.OnDownloadFailed(new ResponseData(response));
        }

        // ApiRequest reports progress from its download thread, so it is passed on through the main thread
        @Override
        public void onRequestProgress(final int currentProgress, final int maxProgress, final int percent) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isCancelled()) listener.OnDownloadProgress(percent, currentProgress, maxProgress);
                }
            });
        }

        @Override
        public void onValidatorFailed(@NonNull String message) {
            ApiData data = new ApiData();
            data.setMessage(message);
            onRequestFailed(data);
        }
    }

    public static class RequestUploadUri extends Task {
        private final UploadListener listener;

        RequestUploadUri(UploadListener listener) {
            this.listener = listener;
        }

        @Override
        public void onRequestSuccess(@NonNull ApiData response) {
            if (finish()) listener.OnUploadSuccess(new ResponseData(response));
        }

        @Override
        public void onRequestFailed(@NonNull ApiData response) {
            if (finish()) listener.OnUploadFailed(new ResponseData(response));
        }

        // A missing file or uri fails before anything is sent
        @Override
        public void onValidatorFailed(@NonNull String message) {
            ApiData data = new ApiData();
            data.setMessage(message);
            onRequestFailed(data);
        }
    }
}
