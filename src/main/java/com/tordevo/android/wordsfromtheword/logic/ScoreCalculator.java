/*
 * Turns a finished free round held in a GameSession into a word score and a time bonus, then
 * merges the session into the stored WordSetRecord for its word set. computeScores must run before
 * recordBestResult, because the latter reads the score and bonus that the former sets. Both scale
 * with the difficulty multiplier read from preferences.
 */
package com.tordevo.android.wordsfromtheword.logic;

import com.tordevo.android.support.PreferenceWriter;
import com.tordevo.android.wordsfromtheword.dao.RoundDao;
import com.tordevo.android.wordsfromtheword.model.GameSession;
import com.tordevo.android.wordsfromtheword.model.WordSetRecord;

public final class ScoreCalculator {

    public static void computeScores(GameSession session, int letterCount) {
        int wordCount = session.getWords().size();
        // With a letterCount of 0, float division yields infinity or NaN rather than throwing.
        float ratio = ((float) wordCount) / ((float) letterCount);
        // The preference is stored as a string and parsed to a float; a value that is not a number
        // makes parseFloat throw.
        float difficultyMultiplier = Float.parseFloat(PreferenceWriter.getString("PREF_DIFFICULTY"));
        // Example: 9 letters, 9 words and multiplier 1 give 3000 / 9^0.6 × 9^0.6 = 3000. More
        // words raise the score, and more letters lower it.
        int score = (int) (3000f / Math.pow(letterCount, 0.6f) * Math.pow(wordCount, 0.6f) * difficultyMultiplier);
        session.setScore(score);
        // a bonus is granted only when the round ends before letterCount + 180
        int timeLimit = letterCount + 180;
        if (session.getDuration() < timeLimit) {
            // Example: 20 letters give a limit of 200. A duration of 50 with 10 words and
            // multiplier 1 gives 2000 × 0.75 × 0.5 = 750.
            int bonus = (int) (2000f * (1f - (float) session.getDuration() / (float) timeLimit) * ratio * difficultyMultiplier);
            session.setBonus(bonus);
        } else {
            session.setBonus(0);
        }
    }

    public static void recordBestResult(GameSession session, RoundDao roundDao) {
        WordSetRecord wordSetRecord = roundDao.findByWord(session.getWordSetName());
        int oldScore = wordSetRecord.getBestTimeScore() + wordSetRecord.getBestWordScore();
        int newScore = session.getScore() + session.getBonus();
        // Ties keep the stored best, but the play count and last-played date below are updated
        // either way.
        if (newScore > oldScore) {
            wordSetRecord.setBestTime(session.getDuration());
            wordSetRecord.setBestTimeScore(session.getBonus());
            wordSetRecord.setBestWordScore(session.getScore());
            wordSetRecord.setBestWordCount(session.getWords().size());
        }
        wordSetRecord.setLastPlayed(session.getStartedAt());
        wordSetRecord.setPlayCount(wordSetRecord.getPlayCount() + 1);
        roundDao.insert(wordSetRecord);
    }

}
