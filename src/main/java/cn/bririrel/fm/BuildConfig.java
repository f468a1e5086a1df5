package cn.bririrel.fm;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
