/*
 * Folds one finished level round into that level's stored LevelProgress through LevelDao. The
 * record is read, its play count and last-played date are updated, and its four best-result fields
 * are replaced when the round's total beats the stored total. It is then saved again. A
 * record-setting round whose total exceeds level × 1000 also unlocks the next level, for levels
 * below 100.
 */
package com.tordevo.android.wordsfromtheword.logic;

import com.tordevo.android.wordsfromtheword.dao.LevelDao;
import com.tordevo.android.wordsfromtheword.model.LevelProgress;
import com.tordevo.android.wordsfromtheword.model.RoundResult;

public final class LevelUpdater {

    /**
     * Every call adds one play, stamps lastPlayed and saves the record. Returns true only when
     * bonus + word score beat the stored total.
     */
    public static boolean applyRoundResult(RoundResult result, LevelDao levelDao) {
        boolean newRecord;
        LevelProgress levelProgress = levelDao.findByLevel(result.getLevel());
        levelProgress.setPlayCount(levelProgress.getPlayCount() + 1);
        levelProgress.setLastPlayed(result.getPlayedAt());
        // Sums are compared, so a round with a lower word score can still set a record if its
        // bonus makes up the difference; a tie keeps the old best.
        if (result.getBonus() + result.getWordScore() > levelProgress.getBestTimeScore() + levelProgress.getBestWordScore()) {
            newRecord = true;
            levelProgress.setBestTime(result.getElapsedTime());
            levelProgress.setBestTimeScore(result.getBonus());
            levelProgress.setBestWordCount(result.getFoundWordCount());
            levelProgress.setBestWordScore(result.getWordScore());
            // UNLOCK NEW LEVEL
            if (result.getLevel() < 100 && result.getBonus() + result.getWordScore() > result.getLevel() * 1000f) {
                LevelProgress nextLevelProgress = levelDao.findByLevel(result.getLevel() + 1);
                nextLevelProgress.setLocked(false);
                levelDao.insert(nextLevelProgress);
            }
            levelDao.insert(levelProgress);
        } else {
            levelDao.insert(levelProgress);
            newRecord = false;
        }
        return newRecord;
    }

}
