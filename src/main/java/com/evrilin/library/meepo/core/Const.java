/*
 * Holds the library's package names and the class-name prefix of generated router classes as
 * shared string constants.
 */
package com.evrilin.library.meepo.core;

public class Const {

    public static final String PACKAGE_LIB = "com.evrilin.library.meepo";
    public static final String PACKAGE_GENERATE_FILE = "com.evrilin.library.meepo.generate";
    public static final String PACKAGE_ANNOTATION_DEFINE = "com.evrilin.library.meepo.annotation";
    public static final String GENERATE_ROUTER_PREFIX = "com.evrilin.library.meepo.generate.Meepo$$Router$$";

}
