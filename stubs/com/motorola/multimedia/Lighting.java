package com.motorola.multimedia;

/**
 * Stand-in for the handset's backlight API. There is no backlight on the emulator, so turning it on
 * does nothing.
 */
public class Lighting {

    public static void backlightOn() {
    }
}
