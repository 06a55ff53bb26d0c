/*
 * Robolectric tests of the support helpers: the account name lookup, string join, reading a static
 * int field by name, and DAO insert working as an upsert on a real database.
 */
package com.tordevo.android.support;

import android.accounts.Account;
import android.accounts.AccountManager;

import com.tordevo.android.support.util.AccountUtils;
import com.tordevo.android.support.util.ReflectionUtils;
import com.tordevo.android.support.util.StringUtils;
import com.tordevo.android.wordsfromtheword.DbHelper;
import com.tordevo.android.wordsfromtheword.Dictionaries;
import com.tordevo.android.wordsfromtheword.R;
import com.tordevo.android.wordsfromtheword.dao.WordDao;
import com.tordevo.android.wordsfromtheword.model.TitledItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    @Test
    public void googleAccountNameIsTheFirstComGoogleAccountOrEmpty() {
        // With no accounts the result is empty. An account of another type leaves it empty, and
        // only an account of type com.google is returned.
        assertEquals("", AccountUtils.getGoogleAccountName());
        AccountManager accounts = AccountManager.get(App.getContext());
        shadowOf(accounts).addAccount(new Account("player@example.org", "org.example"));
        assertEquals("", AccountUtils.getGoogleAccountName());
        shadowOf(accounts).addAccount(new Account("player@gmail.com", "com.google"));
        assertEquals("player@gmail.com", AccountUtils.getGoogleAccountName());
    }

    @Test
    public void joinAndStaticIntFieldLookup() {
        // The separator goes only between items, and an empty list gives an empty string.
        assertEquals("a, b, c", StringUtils.join(Arrays.asList("a", "b", "c"), ", "));
        assertEquals("", StringUtils.join(Collections.emptyList(), ", "));
        // The field is read by name from Dictionaries. A name that class does not declare gives 0
        // and does not throw.
        assertEquals(R.raw.dictionary_en, ReflectionUtils.getStaticIntField("dictionary_en", Dictionaries.class));
        assertEquals(0, ReflectionUtils.getStaticIntField("dictionary_de", Dictionaries.class));
    }

    @Test
    public void upsertInsertsANewEntityAndUpdatesAStoredOneById() {
        // The "test" scope keeps these rows apart from the loaded dictionary words, so queryAll
        // sees only the row made here.
        WordDao words = new WordDao("test", new DbHelper(App.getContext()).getWritableDatabase());
        TitledItem word = new TitledItem();
        word.setTitle("one");
        // A null id means insert adds a row and returns its new id.
        Long id = words.insert(word);
        assertNotNull(id);
        // Once the id is set, insert updates that row and returns the same id, so the count below
        // stays 1 and the title read back is "two".
        word.setId(id);
        word.setTitle("two");
        assertEquals(id, words.insert(word));
        android.database.Cursor cursor = words.queryAll();
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("two", words.readWord(cursor).getTitle());
        assertEquals(id, words.readWord(cursor).getId());
        cursor.close();
    }
}
