/*
 * Drives paging in HistoriqueDocumentsActivity: on each downward scroll it checks the activity's
 * isLoadingMore and hasMoreData flags, then calls loadMoreDocuments once the list nears its end.
 */
package com.syradex.e_shago

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class LoadMoreScrollListener(
        private val layoutManager: LinearLayoutManager,
        private val activity: HistoriqueDocumentsActivity
    ) : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val visibleItemCount = layoutManager.childCount
            val totalItemCount = layoutManager.itemCount
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

            // Request the next page when scrolling down within five items of the end
            if (!activity.isLoadingMore && activity.hasMoreData && dy > 0) {
                // For example, 10 children visible from position 40 of 55 items gives 50 >= 50, so
                // the next page is requested.
                if (visibleItemCount + firstVisibleItemPosition >= totalItemCount - 5) {
                    activity.loadMoreDocuments()
                }
            }
        }
}
