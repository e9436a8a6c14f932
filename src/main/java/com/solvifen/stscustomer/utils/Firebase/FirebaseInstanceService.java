/*
 * When the token refreshes, the current instance ID token is fetched asynchronously and POSTed as
 * {"fcm_token": token} to the FCM endpoint, and the outcome is logged.
 */
package com.solvifen.stscustomer.utils.Firebase;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.iid.InstanceIdResult;
import com.solvifen.stscustomer.model.ResponseData;
import com.solvifen.stscustomer.utils.CacheHandler;
import com.solvifen.stscustomer.utils.ServerAccess;
import com.solvifen.stscustomer.utils.URLApiHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseInstanceService extends FirebaseInstanceIdService {
    private static final String TAG = "FirebaseInstanceService";

    @Override
    public void onTokenRefresh() {
        // The token is read from the getInstanceId task rather than passed to the callback. Only
        // success is handled, so a failed lookup sends nothing.
        FirebaseInstanceId.getInstance().
                getInstanceId().
                addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        UPDATE_FCM(instanceIdResult.getToken());
                    }
                });
    }

    /**
     * Sends the same body to the same endpoint as FirebaseCloudMessagingService.onNewToken, but by
     * POST rather than PUT, authenticated with the cached API token.
     */
    private void UPDATE_FCM(String fcm_token) {
        try
        {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("fcm_token", fcm_token);
            ServerAccess.Call(this, "POST", URLApiHandler.FCM(this), CacheHandler.ACCOUNT_GET_API_TOKEN(this), jsonObject.toString(), new ServerAccess.Listener() {
                @Override
                public void OnRequestSuccess(ResponseData responseData) {
                    Log.e(TAG, "UPDATE_FCM OnRequestSuccess: "+responseData.getResultData());
                }

                @Override
                public void OnRequestFailed(ResponseData responseData) {
                    Log.e(TAG, "UPDATE_FCM OnRequestFailed: "+responseData);
                }
            });
        }catch(JSONException e) {
            Log.e(TAG, "UPDATE_FCM: "+e.getMessage(),e);
        }
    }
}
