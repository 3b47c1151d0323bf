package com.lanrinor.downhillchampion;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
