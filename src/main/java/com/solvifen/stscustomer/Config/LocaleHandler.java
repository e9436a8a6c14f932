/*
 * Saves a chosen language and country in the default shared preferences and applies them as the
 * locale of a Context. The onAttach overloads either read the saved pair or save a new one first,
 * then setLocale takes the API 24+ path, which builds a new configuration context, or the older
 * path, which updates the existing resources. Callers must use the returned Context. LocaleData
 * builds a fixed three-entry list that getLocaleApplied matches against the saved pair.
 */
package com.solvifen.stscustomer.Config;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.model.LangData;

import java.util.ArrayList;
import java.util.Locale;

public class LocaleHandler {
    private static final String TAG = "LocaleHandler";

    /**
     * These two keys are shared by persist, setLocaleLanguage, the getters and isLocaleInjected,
     * so renaming either one leaves earlier saved choices unread.
     */
    private static final String SELECTED_LANGUAGE = "system_locale_language";
    private static final String SELECTED_COUNTRY = "system_locale_country";

    /**
     * Reads the saved pair and applies it without writing anything back.
     */
    public static Context onAttach(Context context) {
        LangData langData = getPersistedData(context);
        return setLocale(context, langData);
    }
    /**
     * Saves before applying, so that later calls to the one-argument onAttach reapply this choice.
     */
    public static Context onAttach(Context context, LangData langData) {
        persist(context, langData);
        return setLocale(context, langData);
    }

    /**
     * Branches at API 24 (N), where createConfigurationContext is used in place of
     * updateConfiguration.
     */
    private static Context setLocale(Context context, LangData langData) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateResources(context, langData);
        }

        return updateResourcesLegacy(context, langData);
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context updateResources(Context context, LangData langData) {
        Locale locale = new Locale(langData.getLanguage(), langData.getCountry());
        // Also sets the JVM default locale, so Locale-dependent formatting follows the choice.
        Locale.setDefault(locale);

        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        // Setting the layout direction lets right-to-left locales mirror the layout.
        configuration.setLayoutDirection(locale);
        Log.e(TAG, "Attach Locale: "+langData.getLanguage()+" -> "+langData.getCountry());
        // The original context is not reassigned here, so only the returned context is guaranteed
        // to carry the new locale.
        return context.createConfigurationContext(configuration);
    }

    @SuppressWarnings("deprecation")
    private static Context updateResourcesLegacy(Context context, LangData langData) {
        Locale locale = new Locale(langData.getLanguage(), langData.getCountry());
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;

        // setLayoutDirection exists only from API 17, so older devices keep their current
        // direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(locale);
        }

        // Changes the resources of this context in place, which is why the same context is
        // returned.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        Log.e(TAG, "Attach Locale Legacy: "+langData.getLanguage()+" -> "+langData.getCountry());

        return context;
    }

    // This method is aimed to save our selection to storage.
    private static void persist(Context context, LangData langData) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(SELECTED_LANGUAGE, langData.getLanguage());
        editor.putString(SELECTED_COUNTRY, langData.getCountry());

        // Apply is a little bit better than commit as it commits to memory and
        // asynchronously commits to disk unlike commits which do it synchronously.
        editor.apply();
    }

    // This method is aimed to retrieve our selection from storage if we've selected one.
    private static LangData getPersistedData(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

        // Keys that were never written come back as empty strings and go straight into the Locale
        // constructor.
        String usedLang = pref.getString(SELECTED_LANGUAGE, "");
        String usedCountry = pref.getString(SELECTED_COUNTRY, "");

        LangData langData = new LangData(usedLang, usedCountry);
        return langData;
    }

    public static String getLocaleLanguage(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getString(SELECTED_LANGUAGE, "");
    }

    public static String getLocaleCountry(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getString(SELECTED_COUNTRY, "");
    }

    /**
     * Saves exactly as persist does, but does not apply the locale to any Context.
     */
    public static void setLocaleLanguage(Context context,LangData data) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(SELECTED_LANGUAGE, data.getLanguage());
        editor.putString(SELECTED_COUNTRY, data.getCountry());

        // Apply is a little bit better than commit as it commits to memory and
        // asynchronously commits to disk unlike commits which do it synchronously.
        editor.apply();
    }

    /**
     * Does a linear search of LocaleData for the saved pair; for example, a saved "fr"/"FR"
     * matches no entry and the entry with id 0 is returned.
     */
    public static LangData getLocaleApplied(Context context){
        ArrayList<LangData> locale = LocaleHandler.LocaleData(context);
        String language = LocaleHandler.getLocaleLanguage(context);
        String country = LocaleHandler.getLocaleCountry(context);
        LangData selected = null;
        for (int i = 0; i < locale.size(); i++) {
            // Both parts must match exactly, so "en"/"US" does not match the English entry, whose
            // country is "ID".
            if(locale.get(i).getLanguage().equals(language) && locale.get(i).getCountry().equals(country)){
                selected = locale.get(i);
                break;
            }
        }
        if(selected != null){
            return selected;
        } else {
            // Cannot fail here, because LocaleData always returns three entries.
            return locale.get(0);
        }
    }

    public static LangData defaultLocale(Context context){
        // Builds a new object with the same values as the third entry of LocaleData.
        return new LangData(2,"in","ID", R.drawable.flag_circle_id, context.getString(R.string.dashboard_window_language_indonesia));
    }

    /**
     * getLocaleApplied falls back to index 0, so the first entry here serves as the default
     * choice.
     */
    public static ArrayList<LangData> LocaleData(Context context) {
        ArrayList<LangData> langData = new ArrayList<>();
        langData.add(new LangData(
                0,
                "",
                "",
                R.drawable.ic_language,
                context.getString(R.string.dashboard_window_language_default)
        ));
        langData.add(new LangData(
                1,
                "en",
                "ID",
                R.drawable.flag_circle_us,
                context.getString(R.string.dashboard_window_language_english)
        ));
        langData.add(new LangData(
                2,
                "in",
                "ID",
                R.drawable.flag_circle_id,
                context.getString(R.string.dashboard_window_language_indonesia)
        ));
        return langData;
    }
    /**
     * Returns true once persist or setLocaleLanguage has run, whatever value was stored.
     */
    public static boolean isLocaleInjected(Context context){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.contains(SELECTED_LANGUAGE);
    }
}
