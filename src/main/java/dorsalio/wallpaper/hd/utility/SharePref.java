/*
 * Keeps interstitial-ad settings and a menu-click counter in one private SharedPreferences file.
 * saveAllCounters copies the click threshold and the home-ad flag from an AppConfig, and
 * isShowFullScreenAds then counts calls against that threshold to decide when an ad is due. Each
 * save helper writes with apply(), which stores the change asynchronously.
 */
package dorsalio.wallpaper.hd.utility;

import android.content.Context;
import android.content.SharedPreferences;

import dorsalio.wallpaper.hd.model.AppConfig;

public class SharePref {

    private static String PREFS_NAME = "p54Wallpaper";

    /**
     * Menu clicks counted since the last full-screen ad; reset to 0 when an ad is due.
     */
    private static String PREF_KEY_CLICK_COUNT_MENU = "pref_click_count_menu";
    /**
     * Clicks needed before an ad; reads as 4 when never saved.
     */
    private static String PREF_KEY_TOTAL_COUNT_MENU = "pref_total_count_menu";
    private static String PREF_IS_SHOW_HOME_ADS = "pref_is_show_home_ads";

    private static void saveInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }
    public static void saveLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    private static void saveBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    private static boolean getBoolean(Context context, String key, boolean defValue) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean(key, defValue);
    }

    private static int getInt(Context context, String key, int defValue) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getInt(key, defValue);
    }
    private static long getLong(Context context, String key, long defValue) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getLong(key, defValue);
    }


    /* * * * * * * * Public API * * * * * * *  */

    public static void saveAllCounters(Context context, AppConfig appConfig) {
        // Replaces the threshold but leaves the current click count as is, so a new total at or
        // below the count makes the next check return true.
        saveInt(context, PREF_KEY_TOTAL_COUNT_MENU, appConfig.getNo_of_click_interstitial_menu());
        saveBoolean(context, PREF_IS_SHOW_HOME_ADS, appConfig.isIs_show_intersititial_home());
    }

    // Counts menu clicks and reports true (resetting the count) once the configured total is reached.
    public static boolean isShowFullScreenAds(Context context) {
        int totalAdShow = getInt(context, PREF_KEY_TOTAL_COUNT_MENU, 4);
        int adShowCount = getInt(context, PREF_KEY_CLICK_COUNT_MENU, 0);
        // With the default total of 4, calls seeing counts 0, 1, 2 and 3 return false and raise
        // the count to 4; the fifth call sees 4 <= 4, resets to 0 and returns true. A total of 0
        // or less makes every call return true.
        if (totalAdShow <= adShowCount) {
            saveInt(context, PREF_KEY_CLICK_COUNT_MENU, 0);
            return true;
        } else {
            // Reads the count again, which matches adShowCount, and stores it plus one.
            saveInt(context, PREF_KEY_CLICK_COUNT_MENU, getInt(context, PREF_KEY_CLICK_COUNT_MENU, 0) + 1);
            return false;
        }
    }


}
