/*
 * Callback contract through which a request failure is handed over as a Throwable.
 */
package com.example.tianheng.tianheng.base;

public interface ErrorListener<T> {
    void onError(Throwable t);
}
