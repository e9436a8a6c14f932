/*
 * Describes one numbered tutorial step. It holds three text variants stored under the keys
 * default, eng and ina, and an image given either as a URL or as a resource key.
 * getResourceImageId is the only place that turns the key into something usable, by matching it
 * against the three RES_IMAGE_KEY constants. All fields start as 0 or null and are set through the
 * full constructor or the setters.
 */
package com.solvifen.stscustomer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvifen.stscustomer.R;

public class LinkedDeviceTutorial {

    /**
     * These are the accepted values for resourceImageKey. Each one names the drawable of the same
     * name that getResourceImageId returns.
     */
    public static final String RES_IMAGE_KEY_1 = "linked_device_tutorial_1";
    public static final String RES_IMAGE_KEY_2 = "linked_device_tutorial_2";
    public static final String RES_IMAGE_KEY_3 = "linked_device_tutorial_3";

    @Expose
    @SerializedName("number")
    private int number = 0;

    @Expose
    @SerializedName("text_lang_default")
    private String textLangDefault = null;

    @Expose
    @SerializedName("text_lang_eng")
    private String textLangEng = null;

    @Expose
    @SerializedName("text_lang_ina")
    private String textLangIna = null;

    @Expose
    @SerializedName("image_url")
    private String imageUrl = null;

    @Expose
    @SerializedName("resource_image_key")
    private String resourceImageKey = null;

    public LinkedDeviceTutorial(int number, String textLangDefault, String textLangEng, String textLangIna, String imageUrl, String resourceImageKey) {
        this.number = number;
        this.textLangDefault = textLangDefault;
        this.textLangEng = textLangEng;
        this.textLangIna = textLangIna;
        this.imageUrl = imageUrl;
        this.resourceImageKey = resourceImageKey;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getTextLangDefault() {
        return textLangDefault;
    }

    public void setTextLangDefault(String textLangDefault) {
        this.textLangDefault = textLangDefault;
    }

    public String getTextLangEng() {
        return textLangEng;
    }

    public void setTextLangEng(String textLangEng) {
        this.textLangEng = textLangEng;
    }

    public String getTextLangIna() {
        return textLangIna;
    }

    public void setTextLangIna(String textLangIna) {
        this.textLangIna = textLangIna;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getResourceImageKey() {
        return resourceImageKey;
    }

    /**
     * Returns 0 when the key is null or matches none of the three constants, so callers must check
     * for 0 before using the result as a drawable id. For example, the key
     * "linked_device_tutorial_2" yields R.drawable.linked_device_tutorial_2, and "other" yields 0.
     */
    public int getResourceImageId() {
        int id = 0;
        // This early return is needed because a switch on a null String throws
        // NullPointerException.
        if (resourceImageKey == null) {
            return id;
        }
        switch (resourceImageKey) {
            case RES_IMAGE_KEY_1:
                id = R.drawable.linked_device_tutorial_1;
                break;
            case RES_IMAGE_KEY_2:
                id = R.drawable.linked_device_tutorial_2;
                break;
            case RES_IMAGE_KEY_3:
                id = R.drawable.linked_device_tutorial_3;
                break;
        }
        return id;
    }

    public void setResourceImageKey(String resourceImageKey) {
        this.resourceImageKey = resourceImageKey;
    }
}
