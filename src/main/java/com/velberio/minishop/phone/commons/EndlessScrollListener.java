package com.velberio.minishop.phone.commons;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Listener implementation to add scroll logic to the recyclerView
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    // The minimum amount of items to have below the current scroll position before loading more
    private int visibleThreshold = 5;

    // The current page, passed to onLoadMore
    private int previousTotal = 0;

    // The total number of the previous items after the last load
    private int previousItemCount = 0;

    // True if we are in the process of loading more data
    private boolean loading = true;

    // The page index to go back to when the list is reset
    private int startingPageIndex = 0;

    RecyclerView.LayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Returns 0 for an empty array; otherwise the largest entry, e.g. {3, 7, 5} gives 7.
     */
    public int findMax(int[] lastVisibleItemPositions) {

        int max = 0;

        // Get maximum element from array
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {

            if (i == 0) {
                max = lastVisibleItemPositions[i];
            } else if (lastVisibleItemPositions[i] > max) {
                max = lastVisibleItemPositions[i];
            }
        }

        return max;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        // Stays 0 for any other layout manager type.
        int lastVisibleItemPosition = 0;
        int totalItemCount = layoutManager.getItemCount();

        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Staggered grids report one last-visible position per span, so the furthest one
            // counts.
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            // get maximum element within the list
            lastVisibleItemPosition = findMax(lastVisibleItemPositions);
        } else if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }

        // If the total item count dropped below the previous one, assume the
        // list is invalidated and should be reset back to initial state
        if (totalItemCount < previousItemCount) {
            // previousTotal is the page number passed to onLoadMore; it restarts at
            // startingPageIndex.
            this.previousTotal = this.startingPageIndex;
            this.previousItemCount = totalItemCount;
            // Only an emptied list sets loading again; a list that shrank but is not empty keeps
            // its current flag.
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }

        // If it's still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the
        // total item count.
        if (loading && (totalItemCount > previousItemCount)) {
            loading = false;
            previousItemCount = totalItemCount;
        }

        // If it isn't currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
            // With threshold 5 and 20 items, this runs once the last visible position passes 15;
            // the page goes from 0 to 1.
            this.previousTotal += 1;
            onLoadMore(this.previousTotal, totalItemCount, view);
            // Blocks further onLoadMore calls until the item count grows past previousItemCount.
            loading = true;
        }
    }

    /**
     * Call when the data set is replaced, so paging restarts at startingPageIndex and the next
     * growth counts as a finished load.
     */
    public void resetState() {
        this.previousTotal = this.startingPageIndex;
        this.previousItemCount = 0;
        this.loading = true;
    }

    // Defines the process for actually loading more data based on page
    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
