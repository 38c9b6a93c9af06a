package com.slh.library.help;

/**
 * Session values of the signed-in user, kept in memory.
 */
public class Constant {

    public static String TOKEN = "";
    public static String UID = "";

    private Constant() {
    }
}
