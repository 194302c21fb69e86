/*
 * Single-method callback that hands over one result value of type T.
 */
package com.pelbelia.common.interfaces;

public interface ResultCallback<T> {
    void onResult(T result);
}
