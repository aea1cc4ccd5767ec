/*
 * Exposes a single custom permission name as a string constant for code that refers to it.
 */
package com.garvafen.solberen.marvel;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.garvafen.solberen.marvel.permission.C2D_MESSAGE";
    }
}
