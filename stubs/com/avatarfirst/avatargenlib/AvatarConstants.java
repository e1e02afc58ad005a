// Stand-in for com.avatarfirst.avatargenlib.AvatarConstants (AvatarGenLib, Kotlin, not on Maven Central): avatar shapes, as Kotlin's Companion.
package com.avatarfirst.avatargenlib;

public class AvatarConstants {

    public static final Companion Companion = new Companion();

    static final int RECTANGLE = 0, CIRCLE = 1;

    public static final class Companion {
        private Companion() {
        }

        public int getCIRCLE() {
            return CIRCLE;
        }
    }
}
