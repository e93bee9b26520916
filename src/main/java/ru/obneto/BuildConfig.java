package ru.obneto;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "ru.obneto";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 43;
    public static final String VERSION_NAME = "2.62";
}
