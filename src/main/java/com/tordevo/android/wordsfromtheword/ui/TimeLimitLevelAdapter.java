/*
 * Shows TimeLimitActivity's levels in a grid backed by the cursor from levelCatalog.queryAll.
 * readLevel turns each row into a LevelProgress. A locked level shows only a lock image. An
 * unlocked level shows its combined score and a star rating scaled to its level number.
 * Clickability is decided separately, by looking up the level at position + 1.
 */
package com.tordevo.android.wordsfromtheword.ui;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.tordevo.android.wordsfromtheword.R;
import com.tordevo.android.wordsfromtheword.model.LevelProgress;

class TimeLimitLevelAdapter extends CursorAdapter {
    final TimeLimitActivity activity;

    private LayoutInflater inflater;

    TimeLimitLevelAdapter(TimeLimitActivity activity, Context context) {
        // Passing false as the third argument turns off automatic requery for this cursor.
        super(context, activity.levelCatalog.queryAll(), false);
        this.activity = activity;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Grid position 0 maps to level 1, position 1 to level 2 and so on; each call runs a fresh
        // findByLevel lookup.
        LevelProgress level = this.activity.levelCatalog.findByLevel(position + 1);

        // A cell is clickable only when its level exists and isLocked() is false, the same case
        // in which bindView shows the score.
        return level != null && !level.isLocked();
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        LevelProgress level = activity.levelCatalog.readLevel(cursor);

        LinearLayout content = view.findViewById(R.id.layout_content);
        TextView textViewScore = view.findViewById(R.id.text_view_score);
        RatingBar ratingBarStars = view.findViewById(R.id.rating_bar_stars);
        ImageView imageViewLock = view.findViewById(R.id.image_view_lock);

        /* If level is locked - show only lock, if level is open show star ratings */

        if (level.isLocked()) {
            imageViewLock.setVisibility(View.VISIBLE);
            content.setVisibility(View.GONE);
        } else {
            imageViewLock.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);

            // The shown score is the best word score plus the best time score.
            int score = level.getBestWordScore() + level.getBestTimeScore();

            textViewScore.setText(String.valueOf(score));

            // An unlocked level with a combined score of 0 gets a rating of 0 directly.
            if (score == 0) {
                ratingBarStars.setRating(0);
            } else {
                // 1000 points per level number give three stars; e.g. level 2 and score
                // 1500 give 0.75, so 2.25 stars.
                float percent = ((float)score) / (1000 * level.getLevel());
                ratingBarStars.setRating(3 * percent);
            }
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Passing false inflates the item with the parent's layout params without attaching it,
        // which the adapter leaves to the grid.
        View view = inflater.inflate(R.layout.time_limit_grid_item, parent, false);

        bindView(view, context, cursor);

        return view;
    }
}
