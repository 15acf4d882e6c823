/*
 * Checked exception with no members of its own, so callers must declare or catch it.
 */
package com.velnodex.myclock.Exceptions;

public class DatabaseException extends Exception {

}
