package com.alrato.bpendemojava.common;

public class Constant {
    /**
     * True while DrawActivity exists.
     */
    public static boolean isdrawshow = false;
}
