/*
 * A callback interface with one no-argument method, onLoadMore, and no result.
 */
package com.draterel.montessori.urdutextbook.util;

public interface OnLoadMoreListener {
    void onLoadMore();
}
