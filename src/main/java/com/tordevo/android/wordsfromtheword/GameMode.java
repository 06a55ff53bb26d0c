/*
 * Lists the two game modes; the enum carries no data or behaviour.
 */
package com.tordevo.android.wordsfromtheword;

public enum GameMode {

    FAST_GAME,
    TIME_LIMIT
}
