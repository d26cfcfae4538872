package eu.jalvonor.tellet;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
