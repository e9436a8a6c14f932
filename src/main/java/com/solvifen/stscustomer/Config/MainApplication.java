/*
 * At app start, reads the selected language from CacheHandler and initialises Lingver with its
 * locale before any activity is created.
 */
package com.solvifen.stscustomer.Config;

import android.app.Application;

import com.solvifen.stscustomer.model.LangData;
import com.solvifen.stscustomer.utils.CacheHandler;
import com.yariksoffice.lingver.Lingver;

public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        LangData data = CacheHandler.LOCALE_SELECTED_LANG(this);
        Lingver.init(this, data.getLocale());
    }
}
