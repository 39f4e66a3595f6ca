package com.privelia.rupianomaster.keyboard;

import android.util.SparseArray;

/**
 * {@link SparseArray} that can tell whether a pointer id is stored.
 */
public class MySparse<E> extends SparseArray<E> {

    public boolean hasPointerId(int pointerId) {
        // A key stored with a null value also reads as absent.
        return get(pointerId) != null;
    }
}
