/*
 * Defines the developer-mode server templates, each an id with a display title, base URL and
 * status mark, and turns the template id stored by CacheHandler into the mark text shown in
 * developer mode. The ids here are the values passed as api_template to
 * CacheHandler.DEV_MODE_SET_BASE_URL.
 */
package com.solvifen.stscustomer.utils;

import android.content.Context;

public class DeveloperSetting {
    //MANUAL FOR TESTER
    public static final int urlManualId = 1;
    /**
     * The manual template has no fixed URL; its mark uses the URL stored in preferences instead.
     */
    public static final String
            urlManualTitle = "MANUAL";

    //PRODUCTION URL
    public static final int urlProductionId = 2;
    /**
     * In each template, the Title has a line break between the URL and the label for a two-line
     * display, and the Mark is the label, a dash, then the URL.
     */
    public static final String
            urlProductionTitle = "http://203.0.113.10:9015/\nProduction",
            urlProductionValue = "http://203.0.113.10:9015/",
            urlProductionMark = "PRODUCTION - "+urlProductionValue;

    //TEST SERVER URL
    public static final int urlServerTestId = 3;
    public static final String
            urlServerTestTitle = "http://203.0.113.10:1459/\nServer Test",
            urlServerTestValue = "http://203.0.113.10:1459/",
            urlServerTestMark = "Server Test - "+urlServerTestValue;

    //LOCALHOST Master URL
    public static final int urlLocalTuahId = 4;
    public static final String
            urlLocalTuahTitle = "http://192.168.18.14:9015/\nAlpha Local",
            urlLocalTuahValue = "http://192.168.18.14:9015/",
            urlLocalTuahMark = "Alpha Local - "+urlLocalTuahValue;

    //LOCALHOST Master URL
    public static final int urlLocalWisnuId = 5;
    public static final String
            urlLocalWisnuTitle = "http://192.168.18.58/\nBravo Local",
            urlLocalWisnuValue = "http://192.168.18.58/",
            urlLocalWisnuMark = "Bravo Local - "+urlLocalWisnuValue;

    //LOCALHOST Master URL
    public static final int urlLocalSigitId = 6;
    public static final String
            urlLocalSigitTitle = "on progress\nCharlie Local",
            urlLocalSigitValue = "on progress",
            urlLocalSigitMark = "Charlie Local - "+urlLocalSigitValue;


    /**
     * Returns "Dev Mode " followed by the mark of the stored template. Example: stored id 3 gives
     * "Dev Mode Server Test - " plus that template's URL, and id 1 gives MANUAL followed by the
     * URL stored through CacheHandler.
     */
    public static String getDeveloperMarkTitle(Context applicationContext) {
        String dev_mark;
        switch (CacheHandler.DEV_MODE_GET_BASE_URL_TEMPLATE(applicationContext)){
            case DeveloperSetting.urlManualId:
                dev_mark = "Dev Mode "+ DeveloperSetting.urlManualTitle + " - " +
                        CacheHandler.DEV_MODE_GET_BASE_URL_VALUE(applicationContext);
                break;
            case DeveloperSetting.urlProductionId:
                dev_mark = "Dev Mode "+ DeveloperSetting.urlProductionMark;
                break;
            case DeveloperSetting.urlServerTestId:
                dev_mark = "Dev Mode "+ DeveloperSetting.urlServerTestMark;
                break;
            case DeveloperSetting.urlLocalTuahId:
                dev_mark = "Dev Mode "+ DeveloperSetting.urlLocalTuahMark;
                break;
            case DeveloperSetting.urlLocalWisnuId:
                dev_mark = "Dev Mode "+ DeveloperSetting.urlLocalWisnuMark;
                break;
            case DeveloperSetting.urlLocalSigitId:
                dev_mark = "Dev Mode "+ DeveloperSetting.urlLocalSigitMark;
                break;
            // Id 0, which CacheHandler returns when no template is stored, and any id without a
            // case end up here.
            default:
                dev_mark = "Dev Mode";
                break;
        }
        return dev_mark;
    }
}
