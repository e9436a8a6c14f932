/*
 * Stand-in for com.yariksoffice.lingver:lingver (Lingver), which the registry does not serve: keeps
 * the app's chosen locale (the app stores it itself and hands it to init at each start) and applies
 * it to the application's and each activity's configuration, so resources resolve in that language.
 */
package com.yariksoffice.lingver;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import java.util.Locale;

/**
 * init(Application, Locale) once at process start, then getInstance().setLocale(Context, Locale)
 * whenever the user picks a language.
 */
public class Lingver {
    private static Lingver instance;

    private Locale locale;

    private Lingver(Locale locale) {
        this.locale = locale;
    }

    /**
     * Applies locale to the application, and from then on the kept locale to every activity as it
     * is created and after each configuration change.
     */
    public static Lingver init(Application application, Locale locale) {
        final Lingver lingver = new Lingver(locale);
        instance = lingver;

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                update(activity, lingver.locale);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        application.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                // A system change (e.g. the device language) would otherwise replace the kept one.
                update(application, lingver.locale);
            }

            @Override
            public void onLowMemory() {
            }
        });

        update(application, locale);
        return lingver;
    }

    public static Lingver getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Lingver should be initialized first");
        }
        return instance;
    }

    /** Keeps locale as the chosen one and applies it to context and its application. */
    public void setLocale(Context context, Locale locale) {
        this.locale = locale;
        update(context, locale);
    }

    private static void update(Context context, Locale locale) {
        Locale.setDefault(locale);
        updateResources(context, locale);
        Context appContext = context.getApplicationContext();
        if (appContext != null && appContext != context) {
            updateResources(appContext, locale);
        }
    }

    @SuppressWarnings("deprecation")
    private static void updateResources(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration current = resources.getConfiguration();
        if (locale.equals(current.locale)) return;

        Configuration configuration = new Configuration(current);
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
