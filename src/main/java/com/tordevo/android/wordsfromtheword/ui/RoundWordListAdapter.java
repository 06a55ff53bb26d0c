/*
 * Backs a list with the round's word list, reading activity.round.getWords() on every call instead
 * of keeping a copy. Count and items therefore follow the round's current list. Item ids are the
 * positions. Every row is reported as disabled, and each row is a plain TextView styled with
 * LargeText.
 */
package com.tordevo.android.wordsfromtheword.ui;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tordevo.android.wordsfromtheword.R;

/** Just an adapter for words TextView list */
class RoundWordListAdapter extends BaseAdapter {
    final RoundActivity activity;

    RoundWordListAdapter(RoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.round.getWords().size();
    }

    @Override
    public Object getItem(int position) {
        return activity.round.getWords().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * With no row enabled, rows do not respond to clicks or selection.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // A recycled view is cast to TextView, which holds because this adapter only creates
        // TextViews.
        if (convertView == null) {
            // The LargeText style is applied as a theme through ContextThemeWrapper, so the new
            // TextView takes its default text attributes from it.
            view = new TextView(new ContextThemeWrapper(activity, R.style.LargeText));
        } else {
            view = convertView;
        }

        ((TextView)view).setText(activity.round.getWords().get(position));

        return view;
    }
}
