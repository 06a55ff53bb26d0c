/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.tordevo.android.wordsfromtheword.ui;

class UnusedPlaceholderB {

}
