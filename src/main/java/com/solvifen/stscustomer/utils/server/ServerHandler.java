/*
 * Runs HTTP GET, POST and PUT calls, file downloads and multipart uploads on AsyncTasks, and
 * passes each outcome to a ServerHandlerListener. Callers set the URL, bearer token and request
 * code through the setters, then call a Send/Upload/Download method, which copies those values
 * into a new task, so later setter calls only affect later requests. Each request task returns a
 * string that is usually a JSON object with "code_request" added. Its onPostExecute hands that
 * string back to this class through bridge, and onJSONResult chooses success or error from the
 * body's "status_code". Downloads come back through onFileResult as a File or null. The class also
 * has share-intent helpers and a form-encoding helper.
 */
package com.solvifen.stscustomer.utils.server;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.StrictMode;
import android.util.Log;

import com.solvifen.stscustomer.R;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements bridge so the static background tasks, which hold it only as a bridge, can hand their
 * raw results back. It then turns those results into listener callbacks on the main thread.
 */
public class ServerHandler implements bridge {
    /**
     * Shared log tag, also used by the nested static task classes; all request and result logging
     * goes out at error level.
     */
    private static final String TAG = "justomat";
    /**
     * Token appended after "Bearer " in the Authorization header of every task; while it is still
     * empty the header is just "Bearer ".
     */
    String AUTH = "";
    /**
     * Used verbatim as the full request URL by each task; nothing is appended to it, so each call
     * needs the complete endpoint set first.
     */
    String SERVER_URL = "";
    /**
     * Caller-chosen tag copied into each task and written into the response JSON as
     * "code_request", so the listener can tell which call a response belongs to.
     */
    String CODE_REQUEST = "";
    private ServerHandlerListener listener;
    private String TEMP_SERVER_URL = "";
    /**
     * Used to start share choosers and read string resources, and passed to tasks so they can
     * build the timeout JSON.
     */
    Context context;
    String message;

    public ServerHandler(Context context, ServerHandlerListener serverHandlerListener) {
        this.context = context;
        this.listener = serverHandlerListener;
    }

    /**
     * Header names and MIME values; the tasks use the key names plus the JSON and multipart
     * form-data values, and ShareMessage uses text/plain.
     */
    public static final String
            HEADER_KEY_CONTENT_TYPE = "Content-Type",
            HEADER_KEY_AUTHORIZATION = "Authorization",
            HEADER_KEY_ACCEPT_TYPE = "Accept",

    HEADER_APPLICATION_ZIP = "application/zip",
            HEADER_APPLICATION_XML = "application/xml",
            HEADER_APPLICATION_X_SHOCKWAVE_FLASH = "application/x-shockwave-flash",
            HEADER_APPLICATION_X_WWW_FORM_URLENCODED = "application/x-www-form-urlencoded",
            HEADER_APPLICATION_XHTML_XML = "application/xhtml+xml",
            HEADER_APPLICATION_VND_OPENXMLFORMATS_OFFICEDOCUMENT_WORDPROCESSINGML_DOCUMENT = "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            HEADER_APPLICATION_VND_OPENXMLFORMATS_OFFICEDOCUMENT_SPREADSHEETML_SHEET = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            HEADER_APPLICATION_VND_OPENXMLFORMATS_OFFICEDOCUMENT_PRESENTATIONML_PRESENTATION = "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            HEADER_APPLICATION_VND_OASIS_OPENDOCUMENT_TEXT = "application/vnd.oasis.opendocument.text",
            HEADER_APPLICATION_VND_OASIS_OPENDOCUMENT_SPREADSHEET = "application/vnd.oasis.opendocument.spreadsheet",
            HEADER_APPLICATION_VND_OASIS_OPENDOCUMENT_PRESENTATION = "application/vnd.oasis.opendocument.presentation",
            HEADER_APPLICATION_VND_OASIS_OPENDOCUMENT_GRAPHICS = "application/vnd.oasis.opendocument.graphics",
            HEADER_APPLICATION_VND_MS_POWERPOINT = "application/vnd.ms-powerpoint",
            HEADER_APPLICATION_VND_MS_EXCEL = "application/vnd.ms-excel",
            HEADER_APPLICATION_VND_MOZILLA_XUL_XML = "application/vnd.mozilla.xul+xml",
            HEADER_APPLICATION_VND_ANDROID_PACKAGE_ARCHIVE = "application/vnd.android.package-archive",
            HEADER_APPLICATION_PDF = "application/pdf",
            HEADER_APPLICATION_OGG = "application/ogg",
            HEADER_APPLICATION_OCTET_STREAM = "application/octet-stream",
            HEADER_APPLICATION_MS_WORD = "application/msword",
            HEADER_APPLICATION_LD_JSON = "application/ld+json",
            HEADER_APPLICATION_JSON = "application/json",
            HEADER_APPLICATION_JAVASCRIPT = "application/javascript",
            HEADER_APPLICATION_JAVA_ARCHIVE = "application/java-archive",
            HEADER_APPLICATION_EDIFACT = "application/EDIFACT",
            HEADER_APPLICATION_EDI_X12 = "application/EDI-X12",

    HEADER_VIDEO_WEBM = "video/webm",
            HEADER_VIDEO_X_MS_WMV = "video/x-ms-wmv",
            HEADER_VIDEO_X_MSVIDEO = "video/x-msvideo",
            HEADER_VIDEO_X_FLV = "video/x-flv",
            HEADER_VIDEO_QUICKTIME = "video/quicktime",
            HEADER_VIDEO_MP4 = "video/mp4",
            HEADER_VIDEO_MPEG = "video/mpeg",

    HEADER_TEXT_HTML = "text/html",
            HEADER_TEXT_JAVASCRIPT = "text/javascript",
            HEADER_TEXT_CSS = "text/css",
            HEADER_TEXT_CSV = "text/csv",
            HEADER_TEXT_PLAIN = "text/plain",
            HEADER_TEXT_XML = "text/xml",

    HEADER_MULTIPART_MIXED = "multipart/mixed",
            HEADER_MULTIPART_ALTERNATIVE = "multipart/alternative",
            HEADER_MULTIPART_RELATED = "multipart/related",
            HEADER_MULTIPART_FORM_DATA = "multipart/form-data",

    HEADER_AUDIO_MPEG = "audio/mpeg",
            HEADER_AUDIO_VND_RN_REALAUDIO = "audio/vnd.rn-realaudio",
            HEADER_AUDIO_X_WAV = "audio/x-wav",
            HEADER_AUDIO_X_MS_WMA = "audio/x-ms-wma",

    HEADER_IMAGE_JPEG = "image/jpeg",
            HEADER_IMAGE_GIF = "image/gif",
            HEADER_IMAGE_PNG = "image/png",
            HEADER_IMAGE_TIFF = "image/tiff",
            HEADER_IMAGE_VND_MICROSOFT_ICON = "image/vnd.microsoft.icon",
            HEADER_IMAGE_X_ICON = "image/x-icon",
            HEADER_IMAGE_VND_DJVU = "image/vnd.djvu",
            HEADER_IMAGE_SVG_XML = "image/svg+xml",

    REQUEST = "req",
            RESPONSE = "RESPONSE";


    public static final String
            METHOD_GET = "GET",
            METHOD_POST = "POST",
            METHOD_PUT = "PUT",
            METHOD_PATCH = "PATCH";

    //    CONFIGURE SERVER
    public void SetURL(String URL_SERVER){
        // Stored only; each Send method reads the current value when it creates its task.
        SERVER_URL = URL_SERVER;
    }
    public void SetAUTH(String AUTHORIZATION){
        AUTH = AUTHORIZATION;
    }
    public void setCODE_REQUEST(String CODE){
        CODE_REQUEST = CODE;
    }


    /*-----------------------------------------------------------------SEND REQUEST ACTION---------------------------------------------------------------*/
    public void SendRequestGET(){
        Log.e(TAG, "SendRequestGET: \n" +
                "CODE REQUEST: "+CODE_REQUEST+"\n"+
                "URL: "+SERVER_URL+"\n" +
                " METHOD: "+ "GET");

        // Passes this handler as the bridge, and execute() takes no arguments because RequestGET
        // ignores its varargs.
        new RequestGET(context, CODE_REQUEST, SERVER_URL, AUTH, this).execute();

    }
    public void SendRequestPOST(String body){
        Log.e(TAG, "SendRequestPOST: \n" +
                "CODE REQUEST: "+CODE_REQUEST+"\n"+
                "URL: "+SERVER_URL+"\n" +
                " METHOD: "+ "POST" +"\n"+
                "BODY: "+body);

        // The body travels twice, but RequestPOST.doInBackground sends raw[0], the execute
        // argument, so that one is what goes on the wire.
        new RequestPOST(context, CODE_REQUEST, SERVER_URL, AUTH, body, this).execute(body);
    }
    public void SendRequestPUT(String body){
        Log.e(TAG, "SendRequestPUT: \n" +
                "CODE REQUEST: "+CODE_REQUEST+"\n"+
                "URL: "+SERVER_URL+"\n" +
                " METHOD: "+ "PUT" +"\n"+
                "BODY: "+body);

        // As with POST, the execute argument is the body that is actually sent.
        new RequestPUT(context, CODE_REQUEST, SERVER_URL, AUTH, body, this).execute(body);

    }
    /**
     * With uri null the file goes to path + separator + filename + format, so format must carry
     * its own dot: "/sdcard/Download", "report", ".pdf" gives "/sdcard/Download/report.pdf". With
     * a uri, the ContentResolver stream for it is written instead and path, filename and format
     * are not used for writing.
     */
    public void RAW_DownloadFile(Uri uri, String path, String filename, String format){
        Log.e(TAG, "RAW_DownloadFile: \n" +
                "URL: "+SERVER_URL+"\n" +
                "Save to: "+path+File.separator+filename+format);

        // CODE_REQUEST is not passed, so download results carry no request code. The "" argument
        // is ignored by callserver.
        new DownloadFile(context, uri, AUTH, path, filename, format, SERVER_URL, this).execute("");
    }
    /**
     * path is a local file path, and key is used both as the multipart field name and as a request
     * header name.
     */
    public void UploadFile(String path, String key){
        Log.e(TAG, "UploadFile: \n" +
                "CODE REQUEST: "+CODE_REQUEST+"\n"+
                "URL: "+SERVER_URL);
        new UploadFile(context, CODE_REQUEST,path,key, AUTH, SERVER_URL, this).execute("");
    }
    public void ShareMessage(String subject, String message){
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, message);
        share.putExtra(Intent.EXTRA_SUBJECT, subject);
        share.setType(HEADER_TEXT_PLAIN);
        // The intent has no FLAG_ACTIVITY_NEW_TASK, so context needs to be an Activity for
        // startActivity to accept it.
        context.startActivity(Intent.createChooser(share, "Share..."));
    }
    public void ShareImageUsingFile(File image, String message){
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // A missing file is only logged; no chooser opens and no listener callback is made.
        if (!image.exists()){
            Log.e(TAG, "ShareImageFile: File not exist");
            return;
        }

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image));
        share.putExtra(Intent.EXTRA_TEXT, message);
        context.startActivity(Intent.createChooser(share, "Share via"));
    }
    /**
     * Same flow as ShareImageUsingFile, but it builds the File from the given path and also resets
     * the VM policy before the existence check.
     */
    public void ShareImageUsingPath(String path, String message){
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        File image = new File(path);
        if (!image.exists()){
            Log.e(TAG, "ShareImageFile: File ("+path+") not exist");
            return;
        }

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image));
        share.putExtra(Intent.EXTRA_TEXT, message);
        context.startActivity(Intent.createChooser(share, "Share via"));
    }



    /*-----------------------------------------------------------------HELPER---------------------------------------------------------------*/
    public String getPostDataString(HashMap<String, String> params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        // Lets the loop put "&" only between pairs, never before the first one.
        boolean first = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (first)
                first = false;
            else
                result.append("&");

            result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        return result.toString();
    }
    /*-----------------------------------------------------------------END HELPER---------------------------------------------------------------*/


    /*-----------------------------------------------------------------BRIDGE---------------------------------------------------------------*/
    @Override
    public void onJSONResult(String result) {
        if (!result.isEmpty()) {
            try {
                JSONObject json = new JSONObject(result);
                // getInt and getString throw JSONException when the key is missing or has the
                // wrong type, so a body without status_code or code_request lands in the catch
                // below.
                int status_code = json.getInt("status_code");
                String code = json.getString("code_request");
                // This checks the status_code field inside the body, not the HTTP status. A 200
                // response whose JSON says 404 goes to the error callback, and a non-200 response
                // whose JSON says 200 goes to success.
                if (status_code == HttpURLConnection.HTTP_OK) {
                    listener.onRequestResultSuccess(result, code);
                } else {
                    listener.onRequestResultError(result, code);
                }
            } catch (JSONException e) {
                // The code reported here is the CODE_REQUEST field at callback time, not the
                // task's own code, so it shows the latest setCODE_REQUEST value.
                listener.onRequestResultError(context.getString(R.string.json_internal_server_error), CODE_REQUEST);
            }
        }else{
            listener.onRequestResultError(context.getString(R.string.json_internal_server_error), CODE_REQUEST);
        }
    }

    /**
     * A null file is reported with an empty message; DownloadFile passes null when the download
     * did not complete.
     */
    @Override
    public void onFileResult(File result) {
        // Only null counts as failure; the listener gets no detail beyond the empty message.
        if (result!=null){
            listener.onDownloadFileSuccess(result);
            Log.e(TAG, "onFileResult: FILE DOWNLOAD SUCCESS");
        }else{
            listener.onDownloadFileError("");
            Log.e(TAG, "onFileResult: FILE DOWNLOAD FAILED");
        }
    }
    /*-----------------------------------------------------------------END BRIDGE---------------------------------------------------------------*/


    /*-----------------------------------------------------------------BACKGROUND PROGRESS---------------------------------------------------------------*/
    private static class RequestGET extends AsyncTask<String, String, String>{
        String link, auth, code;
        Context context;
        bridge listener;

        public RequestGET(Context context, String code, String link, String auth, bridge listener){
            this.context = context;
            this.link = link;
            this.code = code;
            this.auth = auth;
            this.listener = listener;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... raw) {
            // Stays "" if the request fails and the timeout resource cannot be parsed as JSON;
            // onJSONResult then reports the internal-server-error text.
            String response = "";
            try {
                // Any IOException, including connect or read timeouts (SocketTimeoutException), is
                // turned into the json_request_timeout resource JSON.
                response = SendData();
            } catch (IOException e) {
                Log.e(TAG, "doInBackground REQUEST GET: "+e.getMessage(), e);
                try {
                    // The resource text is parsed as a JSON object and tagged with this task's
                    // code, so the listener can match the failure to its request.
                    JSONObject json = new JSONObject(context.getString(R.string.json_request_timeout));
                    json.put("code_request", code);
                    response = json.toString();
                }catch (JSONException e2){
                    Log.e(TAG, "doInBackground: ", e2);
                }
            }
            return response;
        }

        /**
         * Opens the connection with 15-second connect and read timeouts and sends bearer auth with
         * JSON Content-Type and Accept. It reads the whole body, then tries to add code_request.
         */
        private String SendData() throws IOException{
            String response = "";
            URL url = new URL(link);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();

            connection.setReadTimeout(15000);
            connection.setConnectTimeout(15000);
            connection.setRequestMethod("GET");
            connection.setRequestProperty(HEADER_KEY_AUTHORIZATION, "Bearer "+auth);
            connection.setRequestProperty(HEADER_KEY_CONTENT_TYPE, HEADER_APPLICATION_JSON);
            connection.setRequestProperty(HEADER_KEY_ACCEPT_TYPE, HEADER_APPLICATION_JSON);
            connection.setDoInput(true);
            // getResponseCode is what sends the request. Only exactly 200 reads getInputStream;
            // any other status, 201 and 204 included, reads getErrorStream.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedInputStream in = new BufferedInputStream(connection.getInputStream());
                ByteArrayOutputStream result = new ByteArrayOutputStream();
                // Copies one byte at a time; the BufferedInputStream keeps each read from being a
                // separate socket read.
                int i = in.read();
                while (i != -1) {
                    result.write(i);
                    i = in.read();
                }
                // ByteArrayOutputStream.toString decodes with the platform default charset, which
                // is UTF-8 on Android.
                response = result.toString();
            } else {
                BufferedInputStream in = new BufferedInputStream(connection.getErrorStream());
                ByteArrayOutputStream result = new ByteArrayOutputStream();
                int i = in.read();
                while (i != -1) {
                    result.write(i);
                    i = in.read();
                }
                response = result.toString();
            }
            // A body that is not a JSON object, such as an HTML error page or a JSON array, is
            // passed on unchanged and without code_request. onJSONResult then reports it as an
            // error.
            try {
                JSONObject json = new JSONObject(response);
                json.put("code_request", code);
                response = json.toString();
            } catch (JSONException e) {
                Log.e(TAG, "SendDataGet: "+ e.getMessage(), e);
            }
            // The repeated getResponseCode call returns the cached status; it does not send a
            // second request.
            Log.e(TAG, "RESULT REQUEST GET:\n" +
                    "URL: "+connection.getURL().toString() +"\n" +
                    "METHOD: "+connection.getRequestMethod() +
                    " --> Response: "+connection.getResponseCode()+"\n" +
                    "RESULT: " + response);
            return response;
        }


        @Override
        protected void onPostExecute(String result) {
            // onPostExecute runs on the main thread, so every listener callback reached from here
            // runs there too.
            super.onPostExecute(result);
            listener.onJSONResult(result);
        }
    }

    /**
     * Same flow as RequestGET, but it writes a JSON body before reading the response.
     */
    private static class RequestPOST extends AsyncTask<String, String, String>{
        String link, auth, code, body;
        Context context;
        bridge listener;

        public RequestPOST(Context context, String code, String link, String auth, String body, bridge listener){
            this.context = context;
            this.link = link;
            this.auth = auth;
            this.code = code;
            this.body = body;
            this.listener = listener;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... raw) {
            String response = "";
            try {
                // SendRequestPOST always passes the body to execute, so raw holds exactly one
                // element here.
                response = SendData(raw[0]);
            } catch (IOException e) {
                Log.e(TAG, "doInBackground REQUEST POST: "+e.getMessage(), e);
                try {
                    JSONObject json = new JSONObject(context.getString(R.string.json_request_timeout));
                    json.put("code_request", code);
                    response = json.toString();
                }catch (JSONException e2){
                    Log.e(TAG, "doInBackground: ", e2);
                }
            }
            return response;
        }

        private String SendData(String raw) throws IOException{
            String response = "";
            URL url = new URL(link);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setReadTimeout(15000);
            connection.setConnectTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setRequestProperty(HEADER_KEY_AUTHORIZATION, "Bearer "+auth);
            connection.setRequestProperty(HEADER_KEY_CONTENT_TYPE, HEADER_APPLICATION_JSON);
            connection.setRequestProperty(HEADER_KEY_ACCEPT_TYPE, HEADER_APPLICATION_JSON);
            connection.setDoInput(true);
            // setDoOutput must be true before getOutputStream, or HttpURLConnection will not open
            // a request body.
            connection.setDoOutput(true);

            // The body is written as UTF-8 and both streams are closed before getResponseCode, so
            // the full request is sent before the status is read.
            OutputStream outputStream = connection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
            writer.write(raw);
            writer.flush();
            writer.close();
            outputStream.close();
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedInputStream in = new BufferedInputStream(connection.getInputStream());
                ByteArrayOutputStream result = new ByteArrayOutputStream();
                int i = in.read();
                while (i != -1) {
                    result.write(i);
                    i = in.read();
                }
                response = result.toString();
            } else {
                BufferedInputStream in = new BufferedInputStream(connection.getErrorStream());
                ByteArrayOutputStream result = new ByteArrayOutputStream();
                int i = in.read();
                while (i != -1) {
                    result.write(i);
                    i = in.read();
                }
                response = result.toString();
            }
            try {
                JSONObject json = new JSONObject(response);
                json.put("code_request", code);
                response = json.toString();
            } catch (JSONException e) {
                Log.e(TAG, "SendDataGet: "+ e.getMessage(), e);
            }
            Log.e(TAG, "RESULT REQUEST POST:\n" +
                    "URL: "+connection.getURL().toString() +"\n" +
                    "METHOD: "+connection.getRequestMethod() +
                    " --> Response: "+connection.getResponseCode()+"\n" +
                    "RESULT: " + response);
            return response;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            listener.onJSONResult(result);
        }
    }

    /**
     * Identical to RequestPOST except that the request method is PUT.
     */
    private static class RequestPUT extends AsyncTask<String, String, String>{
        String link, auth, code, body;
        Context context;
        bridge listener;

        public RequestPUT(Context context, String code, String link, String auth, String body, bridge listener){
            this.context = context;
            this.link = link;
            this.auth = auth;
            this.code = code;
            this.body = body;
            this.listener = listener;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... raw) {
            String response = "";
            try {
                // SendRequestPUT passes the body as the single execute argument.
                response = SendData(raw[0]);
            } catch (IOException e) {
                Log.e(TAG, "doInBackground REQUEST PUT: "+e.getMessage(), e);
                try {
                    JSONObject json = new JSONObject(context.getString(R.string.json_request_timeout));
                    json.put("code_request", code);
                    response = json.toString();
                }catch (JSONException e2){
                    Log.e(TAG, "doInBackground: ", e2);
                }
            }
            return response;
        }

        private String SendData(String raw) throws IOException{
            String response = "";
            URL url = new URL(link);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setReadTimeout(15000);
            connection.setConnectTimeout(15000);
            // This method string is the only difference from RequestPOST.SendData.
            connection.setRequestMethod("PUT");
            connection.setRequestProperty(HEADER_KEY_AUTHORIZATION, "Bearer "+auth);
            connection.setRequestProperty(HEADER_KEY_CONTENT_TYPE, HEADER_APPLICATION_JSON);
            connection.setRequestProperty(HEADER_KEY_ACCEPT_TYPE, HEADER_APPLICATION_JSON);
            connection.setDoInput(true);
            connection.setDoOutput(true);

            OutputStream outputStream = connection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
            writer.write(raw);
            writer.flush();
            writer.close();
            outputStream.close();
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedInputStream in = new BufferedInputStream(connection.getInputStream());
                ByteArrayOutputStream result = new ByteArrayOutputStream();
                int i = in.read();
                while (i != -1) {
                    result.write(i);
                    i = in.read();
                }
                response = result.toString();
            } else {
                BufferedInputStream in = new BufferedInputStream(connection.getErrorStream());
                ByteArrayOutputStream result = new ByteArrayOutputStream();
                int i = in.read();
                while (i != -1) {
                    result.write(i);
                    i = in.read();
                }
                response = result.toString();
            }
            try {
                JSONObject json = new JSONObject(response);
                json.put("code_request", code);
                response = json.toString();
            } catch (JSONException e) {
                Log.e(TAG, "SendDataGet: "+ e.getMessage(), e);
            }
            Log.e(TAG, "RESULT REQUEST PUT:\n" +
                    "URL: "+connection.getURL().toString() +"\n" +
                    "METHOD: "+connection.getRequestMethod() +
                    " --> Response: "+connection.getResponseCode()+"\n" +
                    "RESULT: " + response);
            return response;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            listener.onJSONResult(result);
        }
    }

    /**
     * Streams a GET response to a file path or a content Uri. Its result string is "200" on
     * success and "" otherwise, and onPostExecute turns that into a File or null.
     */
    private static class DownloadFile extends AsyncTask<String, String, String>{
        String auth, path, filename, format, link_url;
        Uri uri;
        Context context;
        bridge listener;
        DownloadFile(Context context, Uri uri, String auth, String extendStorage, String filename, String format, String link_url, bridge listener){
            this.context = context;
            this.uri = uri;
            this.auth = auth;
            this.path = extendStorage;
            this.filename = filename;
            this.format = format;
            this.link_url=link_url;
            this.listener = listener;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... strings) {
            try {
                // callserver catches every Exception itself and returns "" on failure, so
                // onPostExecute normally sees "200" or "".
                return callserver(strings[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        private String callserver(String raw_param) throws IOException {
            String result = "";
            int response = 0;
            try {
                URL url_post = new URL(link_url);
                HttpURLConnection connection = (HttpURLConnection) url_post.openConnection();
                // Unlike the JSON tasks, caching is allowed here, and no Accept header is sent.
                connection.setUseCaches(true);
                connection.setReadTimeout(15000);
                connection.setConnectTimeout(15000);
                connection.setRequestMethod("GET");
                connection.setRequestProperty("Authorization", "Bearer "+auth);
                connection.setRequestProperty("Content-Type", "application/json");
                response = connection.getResponseCode();
                // Any status other than 200 writes nothing and leaves result "".
                if (response == HttpURLConnection.HTTP_OK) {
                    // Read from the Content-Length header and used as the divisor for the progress
                    // percentage below.
                    int contentLength = connection.getContentLength();
                    InputStream input = new BufferedInputStream(connection.getInputStream());

                    OutputStream output;
                    // A null uri writes to the filesystem path; a non-null uri is opened through
                    // the ContentResolver, which needs write access to it.
                    if (uri==null)
                        output = new FileOutputStream(path + File.separator + filename + format);
                    else
                        output = context.getContentResolver().openOutputStream(uri);
                    // Copies in 4096-byte chunks and counts the total for progress reporting.
                    byte[] data = new byte[4096];
                    long total = 0;
                    int count;
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // Percentage of the declared length, for example 2048 of 8192 bytes gives
                        // "25"; onProgressUpdate only calls super, so no one receives these
                        // values.
                        publishProgress("" + (int) ((total * 100) / contentLength));
                        output.write(data, 0, count);
                    }

                    output.flush();
                    output.close();
                    input.close();
                    // The status is kept only as a marker; onPostExecute checks only that it is
                    // not empty.
                    result = String.valueOf(response);

                }else{
                    Log.e(TAG, "callserver ERROR RESPONSE: "+response);
                }
            }catch (Exception ex){
                Log.e(TAG, "doInBackgroundERROR: " +ex.getMessage(), ex);
            }
            return result;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String s) {
            File result = null;
            // The File is null when callserver did not finish the download; otherwise it is
            // built from the inputs. With a uri it wraps the uri string rather than a filesystem path.
            if (s == null || s.isEmpty())
                result = null;
            else if (uri==null)
                result = new File(path + File.separator + filename + format);
            else
                result = new File(uri.toString());
            // The listener here is the ServerHandler, which forwards success or failure to its
            // ServerHandlerListener.
            listener.onFileResult(result);
            super.onPostExecute(s);
        }
    }

    /**
     * Sends one local file as a single-part multipart/form-data POST and returns the response
     * string for onJSONResult, as the request tasks do.
     */
    private static class UploadFile extends AsyncTask<String, String, String>{
        String auth, path, code,  link_url, key;
        Context context;
        bridge listener;
        UploadFile(Context context, String code, String path, String key, String auth, String link_url, bridge listener){
            this.context = context;
            this.path = path;
            this.key = key;
            this.code = code;
            this.auth = auth;
            this.link_url=link_url;
            this.listener = listener;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... strings) {
            String response = "";
            try {
                // The execute argument is ignored; callserver reads the file path from the path
                // field.
                response = callserver(strings[0]);
            } catch (IOException e) {
                Log.e(TAG, "doInBackground REQUEST PUT: "+e.getMessage(), e);
                try {
                    JSONObject json = new JSONObject(context.getString(R.string.json_request_timeout));
                    json.put("code_request", code);
                    response = json.toString();
                }catch (JSONException e2){
                    Log.e(TAG, "doInBackground: ", e2);
                }
            }
            return response;
        }

        /**
         * If path is not a regular file, this only logs and returns "", which onJSONResult reports
         * with the internal-server-error text.
         */
        private String callserver(String raw_param) throws IOException {
            String result = "";
            try {
                String sourceFileUri = path;
                File sourceFile = new File(sourceFileUri);
                if (!sourceFile.isFile()) {
                    Log.e(TAG, "Upload File: File not found - "+ path);
                }else{
                    FileInputStream fileInputStream = null;
                    DataOutputStream dataOutputStream = null;
                    try {
                        String upLoadServerUri = link_url;
                        fileInputStream = new FileInputStream(sourceFile);
                        URL url = new URL(upLoadServerUri);
                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                        conn.setDoInput(true);
                        conn.setDoOutput(true);
                        conn.setUseCaches(false);
                        conn.setRequestMethod("POST");
                        conn.setRequestProperty(HEADER_KEY_AUTHORIZATION, "Bearer "+auth);
                        conn.setRequestProperty(HEADER_KEY_ACCEPT_TYPE, HEADER_APPLICATION_JSON);
                        conn.setRequestProperty("Connection", "Keep-Alive");
                        // "ENCTYPE" is sent as a plain custom header; the Content-Type set two
                        // lines below is what declares the multipart body.
                        conn.setRequestProperty("ENCTYPE", HEADER_MULTIPART_FORM_DATA);
                        // The fixed boundary "*****" frames the single part; the opening line is
                        // "--*****" and the closing line is "--*****--".
                        String boundary = "*****";
                        conn.setRequestProperty(HEADER_KEY_CONTENT_TYPE, HEADER_MULTIPART_FORM_DATA + ";boundary=" + boundary);
                        // Adds a request header whose name is the form key and whose value is the
                        // local file path.
                        conn.setRequestProperty(key, sourceFileUri);
                        dataOutputStream = new DataOutputStream(conn.getOutputStream());
                        dataOutputStream.writeBytes("--" + boundary + "\r\n");
                        // The part's filename is the full local path, and no per-part Content-Type
                        // is written, so the server sees only raw bytes under the field key.
                        dataOutputStream.writeBytes("Content-Disposition: form-data; name=\""+key+"\";filename=\""
                                + sourceFileUri + "\"\r\n");
                        dataOutputStream.writeBytes("\r\n");
                        // Chunk size is what available() reports, capped at 1 MiB. For a
                        // 3,000,000-byte file the reads are 1,048,576, 1,048,576 and 902,848
                        // bytes; then available() is 0, the read asks for 0 bytes and returns 0,
                        // and the loop ends. An empty file writes no bytes.
                        int bytesAvailable = fileInputStream.available();
                        int maxBufferSize = 1024 * 1024;
                        int bufferSize = Math.min(bytesAvailable, maxBufferSize);
                        // Allocated once at the first size; later sizes come from a shrinking
                        // available() count, so they fit in it.
                        byte[] buffer = new byte[bufferSize];
                        int bytesRead = fileInputStream.read(buffer, 0, bufferSize);
                        while (bytesRead > 0) {
                            dataOutputStream.write(buffer, 0, bytesRead);
                            bytesAvailable = fileInputStream.available();
                            bufferSize = Math.min(bytesAvailable, maxBufferSize);
                            bytesRead = fileInputStream.read(buffer, 0, bufferSize);
                        }
                        // The CRLF ends the file bytes, and the closing boundary with its trailing
                        // "--" marks the end of the multipart body.
                        dataOutputStream.writeBytes("\r\n");
                        dataOutputStream.writeBytes("--" + boundary + "--" + "\r\n");
                        fileInputStream.close();
                        dataOutputStream.flush();
                        dataOutputStream.close();
                        // Response handling matches the request tasks: exactly 200 reads the input
                        // stream, any other status reads the error stream, and code_request is
                        // added when the body is a JSON object.
                        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            BufferedInputStream in = new BufferedInputStream(conn.getInputStream());
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            int i = in.read();
                            while (i != -1) {
                                baos.write(i);
                                i = in.read();
                            }
                            result = baos.toString();
                        } else {
                            BufferedInputStream in = new BufferedInputStream(conn.getErrorStream());
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            int i = in.read();
                            while (i != -1) {
                                baos.write(i);
                                i = in.read();
                            }
                            result = baos.toString();
                        }
                        try {
                            JSONObject json = new JSONObject(result);
                            json.put("code_request", code);
                            result = json.toString();
                        } catch (JSONException e) {
                            Log.e(TAG, "SendDataGet: "+ e.getMessage(), e);
                        }
                        Log.e(TAG, "RESULT REQUEST POST:\n" +
                                "URL: "+conn.getURL().toString() +"\n" +
                                "METHOD: "+conn.getRequestMethod() +
                                " --> Response: "+conn.getResponseCode()+"\n" +
                                "RESULT: " + result);
                    }catch (Exception ex){
                        Log.e(TAG, "Upload File Error: "+ex.getMessage(), ex);
                        closeQuietly(fileInputStream);
                        closeQuietly(dataOutputStream);
                        return "";
                    }
                }
            }catch (Exception ex){
                Log.e(TAG, "Upload File Error: "+ex.getMessage(), ex);
            }
            return result;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

        /**
         * Closes without throwing so the cleanup in the catch above cannot replace the original
         * exception; a null stream is skipped.
         */
        private static void closeQuietly(Closeable c) {
            if (c != null) {
                try {
                    c.close();
                } catch (IOException ignored) {
                }
            }
        }

        @Override
        protected void onPostExecute(String s) {
            // Hands the string back to the handler, which parses status_code and code_request just
            // as it does for the request tasks.
            listener.onJSONResult(s);
            super.onPostExecute(s);
        }
    }
    /*-----------------------------------------------------------------END BACKGROUND PROGRESS---------------------------------------------------------------*/
}
