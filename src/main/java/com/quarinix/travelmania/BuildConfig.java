package com.quarinix.travelmania;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
