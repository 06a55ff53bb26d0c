/*
 * Lists FastGameActivity's word sets from the cursor returned by wordSetDao.queryAll. For each
 * row, readRound turns the cursor position into a WordSetRecord, and the row shows its name, a
 * high score and a star rating. newView inflates a row layout and binds it straight away.
 */
package com.tordevo.android.wordsfromtheword.ui;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.tordevo.android.wordsfromtheword.R;
import com.tordevo.android.wordsfromtheword.model.WordSetRecord;

class FastGameListAdapter extends CursorAdapter {
    final FastGameActivity activity;

    private LayoutInflater inflater;

    FastGameListAdapter(FastGameActivity activity, Context context) {
        // Passing false as the third argument turns off automatic requery, so the adapter keeps
        // this cursor as given.
        super(context, activity.wordSetDao.queryAll(), false);
        this.activity = activity;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        WordSetRecord wordSetRecord = activity.wordSetDao.readRound(cursor);

        TextView textViewTitle = view.findViewById(R.id.text_view_title);
        TextView textViewHighScore = view.findViewById(R.id.text_view_high_score);
        RatingBar ratingBarStars = view.findViewById(R.id.rating_bar_stars);

        textViewTitle.setText(wordSetRecord.getWordSetName());

        // The high score is the best word score plus the best time score.
        int highScore = wordSetRecord.getBestWordScore() + wordSetRecord.getBestTimeScore();

        textViewHighScore.setText(String.valueOf(highScore));

        // Three stars per 1000 points: a high score of 500 gives 3 * 0.5 = 1.5 stars.
        ratingBarStars.setRating(3*(((float)highScore)/1000));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = inflater.inflate(R.layout.fast_game_list_item, parent, false);

        bindView(view, context, cursor);

        return view;
    }
}
