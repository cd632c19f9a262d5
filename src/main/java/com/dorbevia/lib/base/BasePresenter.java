/*
 * Contract for presenters that are given a view to attach and are later told to release it.
 */
package com.dorbevia.lib.base;

public interface BasePresenter<T> {
    void actualView(T view);

    void unActualView();
}
