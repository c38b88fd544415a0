package com.calretec;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
