/*
 * Holds the access token and the fcm_token value under the JSON keys access_token and fcm_token.
 * With no @Expose, a Gson built to require @Expose skips both fields.
 */
package com.solvifen.stscustomer.model;

import com.google.gson.annotations.SerializedName;

public class Token {

    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("fcm_token")
    private String fcm_token;


    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getFcm_token() {
        return fcm_token;
    }

    public void setFcm_token(String fcm_token) {
        this.fcm_token = fcm_token;
    }
}
