/*
 * Builds links that open a page through the Google Translate proxy, and looks up language codes by
 * display name. getLanguageCode fills a static name-to-code map from two parallel string-array
 * resources on first use. resolveTranslateUrl checks whether a URL is already a proxy link; if so,
 * it pulls the original address out of the "u=" parameter before wrapping it again with
 * buildTranslateUrl. Every failure path yields an empty string, not an exception.
 */
package com.elrinex.ambrowser.home;

import android.content.res.Resources;

import com.elrinex.ambrowser.BrowserApp;
import com.elrinex.ambrowser.utils.LogUtils;
import com.galdanix.app.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;

public class Translator {

    /**
     * The four %s slots are filled in order by buildTranslateUrl's three language arguments and
     * the URL-encoded page address.
     */
    private static String translateUrlFormat = "http://translate.googleusercontent.com/translate_c?depth=1&nv=1&rurl=translate.google.com&hl=%s&sl=%s&tl=%s&u=%s";
    /**
     * Any URL containing this substring is treated as an already translated page.
     */
    private static String translateHost = "//translate.googleusercontent.com/";
    /**
     * Stays null until the first getLanguageCode call.
     */
    private static HashMap<String, String> languageCodes = null;

    /**
     * Returns "" if UTF-8 encoding throws, so callers get an empty link rather than an exception.
     */
    public static String buildTranslateUrl(String url, String sourceLanguage, String targetLanguage, String locale) {
        String translateUrl = "";
        try {
            translateUrl = String.format(translateUrlFormat, sourceLanguage, targetLanguage, locale, URLEncoder.encode(url, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return translateUrl;
    }

    private static void loadLanguageMap() {

        // The map is assigned before the checks below, so a missing Resources or mismatched arrays
        // leave it empty for good: getLanguageCode never reloads a non-null map.
        languageCodes = new HashMap<>();
        Resources res = BrowserApp.getAppContext().getResources();
        if (res == null) {
            return;
        }

        String[] languages = res.getStringArray(R.array.language_list);
        String[] codes = res.getStringArray(R.array.language_code);
        // Names and codes are paired by index, so arrays of different lengths cannot be matched
        // and nothing is loaded.
        if (languages.length != codes.length) {
            return;
        }

        int length = languages.length;
        for (int i = 0; i < length; i++) {
            languageCodes.put(languages[i], codes[i]);
        }
    }

    public static String getLanguageCode(String languageName) {
        if (languageCodes == null) {
            loadLanguageMap();
        }

        // Returns null for a name not in the resource list.
        return languageCodes.get(languageName);
    }

    public static String resolveTranslateUrl(String url, String languageCode) {
        String res = "";
        if (url != null) {
            LogUtils.log("Translate", "getUrl: original = " + url);
            // an already translated page: unwrap the original url from the "u=" parameter
            if (url.indexOf(translateHost) != -1) {
                // Takes the first "u=" in the string, wherever it appears.
                int index = url.indexOf("u=");
                if (index != -1) {
                    int endIndex = url.indexOf("&", index);
                    if (endIndex == -1) endIndex = url.length();
                    // Unwrapping is skipped when exactly one character follows "u=" at the end of
                    // the URL.
                    if (endIndex != -1 && (index + 2) != (url.length() - 1)) {
                        try {
                            // Taken up to the next "&" (or the end) and decoded, since buildTranslateUrl
                            // encodes it again.
                            url = url.substring(index + 2, endIndex);
                            url = URLDecoder.decode(url, "UTF-8");
                            LogUtils.log("Translate", "getUrl: before = " + url);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            res = buildTranslateUrl(url, "auto", "auto", languageCode);
            LogUtils.log("Translate", "getUrl: after = " + res);
        }

        return res;
    }


}
