package com.zennorel.travel;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
