package com.velnotia.dayrecord;

/**
 * The build's settings. buildType 0 is the test build (fixed permissions, test rows, the browse
 * login); 1 is the release build, whose permissions come from the signed-in user.
 */
public final class BuildConfig {
    public static final Integer buildType = 1;
}
