/*
 * Builds and reads short deep links that carry a target page and integer arguments.
 * createShortLink packs them as JSON {"targetPage":…,"args":[…]}, encrypts the JSON with
 * EncryptFactory and appends it as the "arg" query parameter to a base link. It then asks Firebase
 * Dynamic Links for a short link and reports the result through Listener. getData reverses the
 * process by reading "arg" from a received link, decrypting it and parsing the JSON.
 */
package com.solvifen.stscustomer.utils.Firebase;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.solvifen.stscustomer.utils.system.EncryptFactory;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseDynamicLinksGenerator {
    private static final String baseShortLink = "https://app-shortcut.example/?";

    /**
     * These names are shared by the writer and the reader of the link, so changing one breaks
     * parsing of links already issued.
     */
    public static final String queryData        = "arg";
    public static final String queryArguments   = "args";
    public static final String queryTargetPage  = "targetPage";

    public interface Listener {
        void OnSuccess(Uri shortLink);

        void OnFailure(Exception e);
    }

    private static final String TAG = "FirebaseDynamicLinksGen";

    public static void createShortLink(String baseLink, String targetPage, int[] arguments, Listener listener) {
        String query = generateQuery(targetPage, arguments);

        // The domain prefix is the constant up to, but not including, its last '?'.
        String shortLink = baseShortLink.substring(0, baseShortLink.lastIndexOf('?'));
        // generateQuery returns "arg=<ciphertext>" with no separator, so baseLink must itself end
        // in '?' or '&' for the query to be valid.
        String link = baseLink + query;

        DynamicLink.AndroidParameters.Builder param = new DynamicLink.AndroidParameters.Builder();

        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse(link))
                .setDomainUriPrefix(shortLink)
                .setAndroidParameters(param.build())
                .buildShortDynamicLink()
                .addOnSuccessListener(shortDynamicLink -> {
                    // Both callbacks arrive through Task listeners, and listener must be non-null.
                    listener.OnSuccess(shortDynamicLink.getShortLink());
                })
                .addOnFailureListener(listener::OnFailure);
    }

    /**
     * Returns null when the link data, the link or its "arg" parameter is missing or empty, or
     * when decryption returns null. Invalid decrypted JSON throws JSONException to the caller.
     */
    public static JSONObject getData(PendingDynamicLinkData data) throws JSONException {
        if (data == null) return null;
        else if (data.getLink() == null) return null;
        else if (TextUtils.isEmpty(data.getLink().getQueryParameter(queryData))) return null;

        String enc = data.getLink().getQueryParameter(queryData);
        // The plain Base64 decoding is used only in the log below; the JSON is taken from
        // EncryptFactory.decryptText.
        String dec = new String(Base64.decode(enc, Base64.DEFAULT), Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? StandardCharsets.UTF_8 : Charset.forName("UTF-8"));

        Log.e(TAG, "getData: "+"\nOriginal       : "+enc
                +"\nDecrypt 64     : "+dec
                +"\nDecrypt Cipher : "+ EncryptFactory.decryptText(enc));

        JSONObject obj = null;
        String cont = EncryptFactory.decryptText(enc);
        if (cont != null) obj = new JSONObject(cont);

        return obj;
    }

    /**
     * For example, ".TicketDetailActivity" with {42} becomes
     * {"targetPage":".TicketDetailActivity","args":[42]}, encrypted, and then "arg=<ciphertext>".
     * arguments must be non-null, because the loop iterates it directly.
     */
    private static String generateQuery(String targetPage, int[] arguments) {
        StringBuilder stringBuilder = new StringBuilder();

        JSONObject dataJSON = new JSONObject();

        try {
            dataJSON.put(queryTargetPage, targetPage);

            JSONArray array = new JSONArray();
            for (int i : arguments) array.put(i);

            dataJSON.put(queryArguments, array);
        }catch(JSONException e) {
            Log.e(TAG, "generateQuery: "+e.getMessage(),e);
        }

        // This encrypt-decrypt round trip feeds only the log.
        String s = EncryptFactory.encryptText(dataJSON.toString());
        String d = EncryptFactory.decryptText(s);
        Log.e(TAG, "generateQuery: "+"\nOriginal : "+dataJSON.toString()
                +"\nEncrypt  : "+s
                +"\nDecrypt  : "+d);

        stringBuilder.append(queryData).append("=").append(EncryptFactory.encryptText(dataJSON.toString()));

        return stringBuilder.toString();
    }

}
