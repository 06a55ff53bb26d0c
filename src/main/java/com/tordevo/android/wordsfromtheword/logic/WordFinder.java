/*
 * Builds a WordSet of every dictionary word that can be spelled from the given letters, using each
 * letter no more often than it appears. It walks the cursor returned by WordDao.queryAll and reads
 * each word's "_word" column. It compares the word's per-character counts from countLetters
 * against those of the source letters and keeps matches in cursor order. An empty cursor gives an
 * empty WordSet, and the cursor is closed on both paths.
 */
package com.tordevo.android.wordsfromtheword.logic;

import android.database.Cursor;

import com.tordevo.android.wordsfromtheword.dao.WordDao;
import com.tordevo.android.wordsfromtheword.game.WordSet;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class WordFinder {

    public static WordSet findMatchingWords(String letters, WordDao wordDao) {
        Cursor cursor = wordDao.queryAll();
        WordSet wordSet;
        if (cursor.moveToFirst()) {
            Map<Character, Integer> letterMap = countLetters(letters);
            int letterIndex = cursor.getColumnIndex("_word");
            List<String> items = new LinkedList<>();
            do {
                // a word matches when the source letters contain each of its letters often enough
                boolean matching = true;
                String item = cursor.getString(letterIndex);
                Map<Character, Integer> wordLetterMap = countLetters(item);
                for (Map.Entry<Character, Integer> entry : wordLetterMap.entrySet()) {
                    // Example: letters "abba" count a→2, b→2. "bab" passes, "aaa" fails on a, and
                    // "abc" fails because c has no entry.
                    Integer wordLetterCount = letterMap.get(entry.getKey());
                    if (wordLetterCount == null || wordLetterCount < entry.getValue()) {
                        matching = false;
                        break;
                    }
                }
                if (matching) {
                    items.add(item);
                }
            } while (cursor.moveToNext());
            cursor.close();
            wordSet = new WordSet(letters, items);
        } else {
            cursor.close();
            wordSet = new WordSet();
        }
        return wordSet;
    }


    /**
     * Counts are per char and case-sensitive, so 'A' and 'a' are separate keys. An empty string
     * gives an empty map, and an empty word therefore matches any letters.
     */
    private static Map<Character, Integer> countLetters(String letters) {
        Map<Character, Integer> letterMap = new HashMap<>();
        for (char character : letters.toCharArray()) {
            Integer letterCount = letterMap.get(character);
            if (letterCount == null) {
                letterCount = 1;
            } else {
                letterCount++;
            }
            letterMap.put(character, letterCount);
        }
        return letterMap;
    }

}
