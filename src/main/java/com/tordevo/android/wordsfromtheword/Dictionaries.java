/*
 * Holds raw dictionary resource ids, one field per language code, which DbHelper looks up by name.
 */
package com.tordevo.android.wordsfromtheword;

public final class Dictionaries {
    public static final int dictionary_en = R.raw.dictionary_en;
    public static final int dictionary_ru = R.raw.dictionary_ru;
}
