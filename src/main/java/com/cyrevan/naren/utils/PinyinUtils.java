package com.cyrevan.naren.utils;

import android.icu.text.Transliterator;

/**
 * Spells Chinese text in pinyin without tone marks, e.g. "张三" gives "zhang san"; used for the
 * profile title. Latin letters and digits pass through.
 */
public class PinyinUtils {

    private static Transliterator transliterator;

    public static synchronized String spell(String text) {
        if (text == null) {
            return "";
        }
        try {
            if (transliterator == null) {
                transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
            }
            return transliterator.transliterate(text).trim();
        } catch (RuntimeException e) {
            return "";
        }
    }
}
