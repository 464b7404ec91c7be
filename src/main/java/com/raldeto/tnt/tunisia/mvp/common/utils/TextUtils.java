/*
 * Text helpers: one turns an HTML string into styled Spanned text through the Html call that fits
 * the running API level. The other re-decodes text whose UTF-8 bytes were read as ISO-8859-1.
 */
package com.raldeto.tnt.tunisia.mvp.common.utils;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class TextUtils {
    public static Spanned getSpannedText(String text){
     return  Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
                : Html.fromHtml(text);
    }

    public static String encodeStringUTF8(String text) {
        try {
            //Convertir ici la chaîne qui contient les données
            Charset isoLatin1 = Charset.forName("ISO-8859-1");
            // Each char becomes one Latin-1 byte, so "Ã©" gives C3 A9, which decodes as UTF-8 to
            // "é"; chars above U+00FF become '?'.
            byte[] rawBytes = text.getBytes(isoLatin1);
            //Convertir le byte [] en une chaîne UTF-8
            return new String(rawBytes, "UTF-8");
      } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }
}
