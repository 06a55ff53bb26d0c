/*
 * Lists the word sets for a free game from a database cursor, opens RoundResultActivity for the
 * tapped set, and reloads the list when that screen returns. The database opens in onCreate and
 * closes in onDestroy, together with the current adapter's cursor. refreshList swaps in a fresh
 * adapter and closes each replaced cursor. The scroll position survives recreation under
 * PARAM_POSITION: it is read in onCreate and onRestoreInstanceState and applied once by
 * refreshList.
 */
package com.tordevo.android.wordsfromtheword.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tordevo.android.wordsfromtheword.DbHelper;
import com.tordevo.android.wordsfromtheword.R;
import com.tordevo.android.wordsfromtheword.dao.RoundDao;

import java.util.Random;

public class FastGameActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private Button mainMenuButton;
    private Button randomWordButton;
    private ListView wordListView;
    private DbHelper databaseHelper;
    RoundDao wordSetDao;
    /**
     * A pending position for the next refresh, where 0 means none. A saved first row is therefore
     * not applied explicitly, which matches where a new list starts anyway.
     */
    private int listPosition = 0;

    /**
     * A new adapter is built on each call so that statistics changed by the round screen appear,
     * and the cursor of the one it replaces is closed. A pending position is applied once and then
     * reset to 0, so later refreshes do not jump back to it.
     */
    private void refreshList() {
        CursorAdapter oldAdapter = (CursorAdapter) wordListView.getAdapter();
        wordListView.setAdapter(new FastGameListAdapter(this, wordListView.getContext()));
        if (oldAdapter != null) {
            oldAdapter.getCursor().close();
        }
        if (listPosition != 0) {
            wordListView.setSelection(listPosition);
            listPosition = 0;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Refreshes regardless of request and result codes, so any return from a started activity
        // reloads the statistics.
        refreshList();
    }

    @Override
    public void onClick(View clickedView) {
        if (clickedView.equals(mainMenuButton)) {
            finish();
        } else if (clickedView.equals(randomWordButton)) {
            // Picks a row from 0 to count − 1 and scrolls to it without opening it.
            int position = new Random().nextInt(wordListView.getCount());
            wordListView.setSelection(position);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fast_game);
        mainMenuButton = findViewById(R.id.button_main_menu);
        randomWordButton = findViewById(R.id.button_select_random_word);
        wordListView = findViewById(R.id.list_view_items);
        mainMenuButton.setOnClickListener(this);
        randomWordButton.setOnClickListener(this);
        wordListView.setOnItemClickListener(this);
        databaseHelper = new DbHelper(this);
        SQLiteDatabase database = databaseHelper.getWritableDatabase();
        wordSetDao = new RoundDao(database);
        // On recreation the position is applied here. onRestoreInstanceState later reads it again
        // and refreshes once more, which replaces this adapter.
        if (savedInstanceState != null) {
            listPosition = savedInstanceState.getInt("PARAM_POSITION", 0);
        }
        refreshList();
    }

    @Override
    protected void onDestroy() {
        ((CursorAdapter) wordListView.getAdapter()).getCursor().close();
        databaseHelper.close();
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView listView, View view, int i, long l) {
        // The tapped row's title text, not its position or id, names the word set passed on. A row
        // without that view does nothing.
        TextView textViewTitle = view.findViewById(R.id.text_view_title);
        if (textViewTitle != null) {
            Intent intent = new Intent(this, RoundResultActivity.class);
            intent.putExtra("PARAM_SOURCE_WORD_SET", textViewTitle.getText().toString());
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        listPosition = savedInstanceState.getInt("PARAM_POSITION", 0);
        refreshList();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The first visible row is saved rather than a selection, so restoring scrolls that row to
        // the top.
        listPosition = wordListView.getFirstVisiblePosition();
        outState.putInt("PARAM_POSITION", listPosition);
        super.onSaveInstanceState(outState);
    }

}
