package com.raltevo.psima.util;

import android.graphics.Bitmap;

public class ThisUtils {
    /**
     * The photo that PhotoActivity shows; null when there is none.
     */
    public static Bitmap currentPhoto;
}
