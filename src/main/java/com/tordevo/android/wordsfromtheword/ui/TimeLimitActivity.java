/*
 * Lists the time-limit levels in a grid backed by a database cursor and opens the chosen level
 * with request code 1. When a level returns, its result is applied to the level catalog, the grid
 * is reloaded when that call returns true, and a LevelResultActivity shows the totals. Each cursor
 * is closed when its adapter is replaced and again in onDestroy.
 */
package com.tordevo.android.wordsfromtheword.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.GridView;

import com.tordevo.android.wordsfromtheword.DbHelper;
import com.tordevo.android.wordsfromtheword.GameMode;
import com.tordevo.android.wordsfromtheword.R;
import com.tordevo.android.wordsfromtheword.dao.LevelDao;
import com.tordevo.android.wordsfromtheword.model.RoundResult;
import com.tordevo.android.wordsfromtheword.logic.LevelUpdater;

public class TimeLimitActivity extends Activity implements OnClickListener, OnItemClickListener {

    private Button mainMenuButton;
    private GridView levelsGrid;

    private DbHelper dbHelper;
    LevelDao levelCatalog;

    /**
     * A new adapter is built each time so the grid reloads its level data, and the cursor of the
     * one it replaces is closed.
     */
    private void loadLevels() {
        // The new adapter is set before the old cursor is closed, so the grid never points at a
        // closed cursor.
        CursorAdapter oldAdapter = (CursorAdapter) levelsGrid.getAdapter();
        levelsGrid.setAdapter(new TimeLimitLevelAdapter(this, this));
        if (oldAdapter != null) {
            oldAdapter.getCursor().close();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only request code 1 is handled, and only when the level activity returned a RoundResult
        // under PARAM_LEVEL.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data != null) {
                        RoundResult level = (RoundResult) data.getSerializableExtra("PARAM_LEVEL");
                        if (level != null) {
                            // The grid is reloaded only when applying the result reports a change;
                            // the result screen is shown in either case.
                            if (LevelUpdater.applyRoundResult(level, levelCatalog)) {
                                loadLevels();
                            }
                            // Show the level result
                            Intent showResultIntent = new Intent(this, LevelResultActivity.class);
                            showResultIntent.putExtra("PARAM_WORD_SCORE", level.getWordScore());
                            showResultIntent.putExtra("PARAM_TIME_SCORE", level.getBonus());
                            showResultIntent.putExtra("PARAM_WORD_COUNT", level.getFoundWordCount());
                            showResultIntent.putExtra("PARAM_ELAPSED_TIME", level.getElapsedTime());
                            showResultIntent.putExtra("PARAM_GAME_MODE", GameMode.TIME_LIMIT);
                            startActivity(showResultIntent);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(final View view) {
        if (view.equals(mainMenuButton)) {
            finish();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.time_limit);
        mainMenuButton = findViewById(R.id.button_main_menu);
        levelsGrid = findViewById(R.id.grid_view_levels);
        mainMenuButton.setOnClickListener(this);
        levelsGrid.setOnItemClickListener(this);

        dbHelper = new DbHelper(this);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        levelCatalog = new LevelDao(db);

        loadLevels();
    }

    /**
     * Closes the cursor of the current adapter before closing the database helper it came from.
     */
    @Override
    protected void onDestroy() {
        ((CursorAdapter) levelsGrid.getAdapter()).getCursor().close();
        dbHelper.close();
        super.onDestroy();
    }

    /**
     * Grid positions count from 0 and levels from 1. For example, position 3 opens level 4.
     */
    @Override
    public void onItemClick(final AdapterView<?> adapter, final View view, final int position, final long id) {
        Intent startIntent = new Intent(this, TimeLimitLevelActivity.class);
        int levelNumber = position + 1;
        startIntent.putExtra("PARAM_LEVEL", levelNumber);
        startActivityForResult(startIntent, 1);
    }

    /**
     * Rebuilds the adapter so the grid shows fresh level data after recreation.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        loadLevels();
    }
}
