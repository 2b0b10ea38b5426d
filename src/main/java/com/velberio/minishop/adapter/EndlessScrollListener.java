/*
 * Tracks an AbsListView's scroll position and asks an OnLoadMoreListener for more items once the
 * last row has appeared and scrolling has stopped. onScroll sets reachedEnd when the visible
 * window touches the end of the list. onScrollStateChanged then runs checkLoadMore, which fires
 * the callback only in the idle state; any exception from the callback is logged.
 */
package com.velberio.minishop.adapter;

import android.widget.AbsListView;

import app.util3.AppLog;

public class EndlessScrollListener implements AbsListView.OnScrollListener {

    public interface OnLoadMoreListener {
        public void onLoadMore();
    }

    int visibleItemCount;
    int firstVisibleItem;
    int scrollState;
    boolean loading = false;
    boolean reachedEnd = false;

    OnLoadMoreListener loadMoreListener = null;

    // loads more once the list is idle after the end has been reached
    private void checkLoadMore() {
        // Nothing happens while the list is being dragged or flung, or while no rows are visible.
        if (visibleItemCount <= 0 || scrollState != SCROLL_STATE_IDLE) {
            return;
        }

        if (!loading && reachedEnd) {
            loading = true;
            // Clearing reachedEnd means one end-of-list visit triggers one load, until onScroll
            // sees the end again.
            reachedEnd = false;
            if (loadMoreListener != null) {
            	try {
                	loadMoreListener.onLoadMore();
            	} catch (Exception ex) {
            		AppLog.error(ex);
            	}
            }
        }
        loading = false;
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;

        // For example, a first visible row of 20 with 10 visible rows and 30 in total means the
        // last row is on screen.
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            reachedEnd = true;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        checkLoadMore();
    }
}
