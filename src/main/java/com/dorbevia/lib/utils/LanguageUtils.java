/*
 * Chooses the app Locale from the language index stored by SpUtils and applies it. setLocal reads
 * the choice through getSetLanguageLocale, then updateResources makes it the JVM default and
 * returns a new Context whose configuration carries that locale. Callers must use the returned
 * Context, because the Context passed in is not changed.
 */
package com.dorbevia.lib.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

/**
 * 语言国际化辅助类
 */

public class LanguageUtils {

    public static Locale getSetLanguageLocale(Context context) {
        int selectLanguage = SpUtils.getInstance(context).getSelectLanguage();

        // Index 0 follows the system locale, except that exactly Chinese or China becomes English.
        // Index 1 and any unknown index give English, 2 gives Hindi and 3 gives Locale.CHINA. For
        // example, a system locale of zh_TW equals neither constant and is returned unchanged.
        // English and Hindi take their country from AndroidIdUtils.getCountryCode.
        switch (selectLanguage) {
            case 0:
                Locale defaultLanguageLocal = getSystemLocale();
                if (defaultLanguageLocal.equals(Locale.CHINESE) || defaultLanguageLocal.equals(Locale.CHINA)) {
                    return new Locale("en", AndroidIdUtils.getCountryCode(context));
                } else {
                    return defaultLanguageLocal;
                }
            case 1:
                return new Locale("en", AndroidIdUtils.getCountryCode(context));
            case 2:
                return new Locale("hi", AndroidIdUtils.getCountryCode(context));
            case 3:
                return Locale.CHINA;
            default:
                return new Locale("en", AndroidIdUtils.getCountryCode(context));
        }
    }

    private static Locale getSystemLocale() {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N the first entry of the user's locale list counts as the system
            // locale. Older versions only have Locale.getDefault().
            LocaleList localeList = LocaleList.getDefault();
            locale = localeList.get(0);
        } else {
            locale = Locale.getDefault();
        }

        return locale;
    }

    public static Context setLocal(Context context) {
        Locale setLanguageLocale = getSetLanguageLocale(context);
        return updateResources(context, setLanguageLocale);
    }


    // 更换语言显示
    private static Context updateResources(Context context, Locale locale) {

        // 1. Change the default locale.
        Locale.setDefault(locale);

        // 2. Change the configuration.
        Resources resources = context.getResources();
        // Copies the current configuration, so only the locale changes and the resources' own
        // configuration object is left alone.
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        context = context.createConfigurationContext(config);

        // The country code and language are read here only to be logged.
        String cc = AndroidIdUtils.getCountryCode(context);
        L.i(LanguageUtils.class, "system cc  =  " + cc);
        String language = AndroidIdUtils.getLanguage();
        L.i(LanguageUtils.class, "system Language  =  " + language);
        return context;
    }

}
