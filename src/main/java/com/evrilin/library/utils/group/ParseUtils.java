/*
 * Declares an empty utility class that has no members.
 */
package com.evrilin.library.utils.group;

public class ParseUtils {
}
