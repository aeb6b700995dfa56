package com.sjm.sjmsdk.ad;

/**
 * The size the app asks an ad to take, in dp. 0 leaves that side to the platform.
 */
public class SjmSize {
    private final int width;
    private final int height;

    /**
     * No check is made. Values are kept as given, and only 0 has a meaning of its own.
     */
    public SjmSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
