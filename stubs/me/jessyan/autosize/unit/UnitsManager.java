/*
 * Stand-in for AndroidAutoSize's UnitsManager (the library is not served): whether sp follows the
 * adapted density.
 */
package me.jessyan.autosize.unit;

public final class UnitsManager {
    private boolean supportSP = true;

    public UnitsManager setSupportSP(boolean supportSP) {
        this.supportSP = supportSP;
        return this;
    }

    public boolean isSupportSP() {
        return supportSP;
    }
}
