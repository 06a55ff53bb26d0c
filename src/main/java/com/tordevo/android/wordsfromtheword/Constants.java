/*
 * A final class that declares no fields, constructors or methods.
 */
package com.tordevo.android.wordsfromtheword;

public final class Constants {
}
