/*
 * Constants naming an image cache directory and its size.
 */
package com.example.marketvertify.utils.glide.config;

public class GlideCatchConfig {
    public static final String GLIDE_CARCH_DIR = "image_cache";
    /**
     * Evaluates to 150,000,000, well within int range.
     */
    public static final int GLIDE_CATCH_SIZE = 1500 * 100000;
}
