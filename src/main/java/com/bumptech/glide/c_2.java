package com.bumptech.glide;

import java.util.Collections;
import java.util.List;

/**
 * Collection helpers of the app that the shrinker gathered under this package name.
 */
public class c_2 {

    /** A read-only list of the one element. */
    public static <T> List<T> l(T element) {
        return Collections.singletonList(element);
    }
}
