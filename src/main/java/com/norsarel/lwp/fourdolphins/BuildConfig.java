package com.norsarel.lwp.fourdolphins;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
