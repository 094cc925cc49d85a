/*
 * Turns a space-separated hex string into a comma-separated decimal string whose first number
 * comes from getFrequency, and keeps one favourite string in private preferences that
 * getFavouriteData reads back.
 */
package com.jalnotia.lgtvremotecontrol.utilis;

import android.content.Context;
import android.content.SharedPreferences;

public class LgUtils {

    public static String getFrequency(String prontoDatString) {

        int prontoFreqToInt = Integer.parseInt(prontoDatString, 16);
        double singleBitTime = prontoFreqToInt * 0.241246;
        // For example, "006D" is 109, and 109 × 0.241246 is about 26.296; 1000000 divided by that
        // truncates to 38028.
        int res = (int) (1000000 / singleBitTime);
        return String.valueOf(res);
    }


    public static String convertProntoHexStringToIntString(String prontoHexString){

        String[] splitProntoString = prontoHexString.split(" ");

        StringBuilder builder = new StringBuilder();
        // add the frequency
        builder.append(getFrequency(splitProntoString[1]) + ",");

        // Words 0, 2 and 3 are skipped. Each later word goes from hex to decimal with a trailing
        // comma, so "0000 006D 0002 0000 0010 0020" gives "38028,16,32,".
        for (int i = 4; i < splitProntoString.length; i++) {
            int duration = Integer.parseInt(splitProntoString[i], 16);
            builder.append(duration + ",");
        }

        return builder.toString();
    }

    public static void savedFavouriteData(Context ctx, String response) {
        SharedPreferences prefs = ctx.getSharedPreferences("2131623981", Context.MODE_PRIVATE);

        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putString("favouriteRemote", null);
        prefsEditor.commit();
        // Concatenation turns a null response into the text "null".
        String jsonString = response + "";
        prefsEditor.putString("favouriteRemote", jsonString);
        prefsEditor.commit();
    }

    public static String getFavouriteData(Context context) {
        SharedPreferences pref = context.getSharedPreferences("2131623981", Context.MODE_PRIVATE);
        return pref.getString("favouriteRemote", null);
    }
}
