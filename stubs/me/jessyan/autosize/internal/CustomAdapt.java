/*
 * Stand-in for AndroidAutoSize's CustomAdapt (the library is not served): an activity that
 * implements it is adapted by its own side and design size instead of the global ones.
 */
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
