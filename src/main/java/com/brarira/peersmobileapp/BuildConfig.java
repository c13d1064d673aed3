package com.brarira.peersmobileapp;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
