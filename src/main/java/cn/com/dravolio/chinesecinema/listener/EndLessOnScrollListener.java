/*
 * Compares item counts between scroll events so that only one page is requested at a time. A load
 * fires when the last item is on screen while scrolling down. No further load can fire until the
 * adapter's item count grows past the count recorded before.
 */
package cn.com.dravolio.chinesecinema.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore with the next page number when the list is scrolled to its end, and
 * onRScrolled on every scroll with the total vertical distance scrolled so far.
 */
public abstract class EndLessOnScrollListener extends RecyclerView.OnScrollListener {

    private LinearLayoutManager mLinearLayoutManager;
    private int currentPage = 0;
    private int previousTotal = 0;
    /**
     * Starts true, so the first scroll after the items appear only records previousTotal and
     * clears loading.
     */
    private boolean loading = true;
    private int scrolledY = 0;

    public EndLessOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Running sum of dy since creation; neither setter resets it, even when the list is
        // replaced.
        scrolledY += dy;
        onRScrolled(recyclerView, dx, dy, scrolledY);

        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = mLinearLayoutManager.getItemCount();
        int firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // Example: 20 items, 5 on screen and the first visible at 15 give 20 - 5 <= 15, so page
        // currentPage + 1 is requested.
        if (!loading && dy > 0 && totalItemCount - visibleItemCount <= firstVisibleItem) {
            currentPage++;
            onLoadMore(currentPage);
            loading = true;
        }
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * After the list is replaced by a shorter one, lower this value. Otherwise the count never
     * exceeds it and loading stays true for good.
     */
    public void setPreviousTotal(int previousTotal) {
        this.previousTotal = previousTotal;
    }

    public abstract void onLoadMore(int currentPage);

    public abstract void onRScrolled(RecyclerView recyclerView, int dx, int dy, int scrolledY);
}
