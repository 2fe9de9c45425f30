/*
 * Process-wide singleton, created eagerly, that owns one Engine. Every caller of
 * getInstance().getEngine() shares the same enabled flag.
 */
package com.elrinex.ambrowser.adblock;

/**
 * Holds the ad-block engine of the process.
 */
public class AdblockController {

    private static final AdblockController instance = new AdblockController();

    private final Engine engine = new Engine();

    public static AdblockController getInstance() {
        return instance;
    }

    public Engine getEngine() {
        return engine;
    }

    /**
     * The blocking engine; it blocks only while enabled.
     */
    public static class Engine {

        /**
         * Starts true, which matches the default of the stored basic ad-block switch in
         * AdblockSettings.
         */
        private boolean enabled = true;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
