package com.tordevo.android.wordsfromtheword;

/**
 * DbHelper.onCreate finds these fields by name, as dictionary_ plus the language value. Renaming a
 * field makes that language's dictionary unavailable.
 */
public final class Dictionaries {
    public static final int dictionary_en = 2131099648;
    public static final int dictionary_ru = 2131099649;
}
