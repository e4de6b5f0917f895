/*
 * Shared constants and small helpers: the preference file name and key names that SessionManager
 * reads (visible only in this package), a multipart media type, integer photo codes, formatters
 * for the current date and time, and hex color strings.
 */
package com.tortabex.goo.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Constantes {

    static final String PREFER_NAME   = "AppVeo";
    static final String KEY_IS_LOGIN  = "IsLoggedIn";
    static final String KEY_CODIGO    = "codigo";
    static final String SDCARD_FOLDER = "/MisArchivos";

    public static final String MULTIPART_FORM_DATA = "multipart/form-data";

    // Foto
    public static final int _TAKE_PHOTO_1 = 1;
    public static final int _TAKE_PHOTO_2 = 2;
    public static final int _TAKE_PHOTO_3 = 3;
    public static final int _LOAD_PHOTO_1 = 10;
    public static final int _LOAD_PHOTO_3 = 30;
    public static final int _LOAD_PHOTO_5 = 20;

    /**
     * A new SimpleDateFormat is made on each call because instances are not thread-safe. The
     * device's default time zone is used, and the output is zero-padded day/month/four-digit year.
     */
    @SuppressLint("SimpleDateFormat")
    public static String getFechaActual() {
        return new SimpleDateFormat("dd/MM/yyyy").format(new Date());
    }
    /**
     * Uses a 24-hour clock with zero-padded hours, minutes and seconds, so 9:05 pm becomes
     * "21:05:00".
     */
    public static String getHoraActual() {
        return new SimpleDateFormat("HH:mm:ss").format(new Date());
    }

    //Color
    public static String getGreen()  {
        // Colors are "#RRGGBB" strings, the form Color.parseColor accepts.
        return "#8BC34A";
    }
    public static String getRed()    {
        return "#F44336";
    }
    public static String getYellow() {
        return "#FFEB3B";
    }
    public static String getBlack()  {
        return "#000000";
    }
    public static String getWhite()  {
        return "#FFFFFF";
    }

}
