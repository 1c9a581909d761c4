/*
 * Drives paging for the BonsLivraisonActivity list. On every scroll event it reads the layout
 * manager's positions and checks the activity's isLoadingMore and hasMoreData flags. It calls
 * loadMoreDocuments when the user scrolls down near the end of the loaded items.
 */
package com.syradex.e_shago

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class BonsLivraisonScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val activity: BonsLivraisonActivity
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

        // These flags stop a second request while one is running or after the last page. For
        // example, 10 visible items starting at position 85 out of 100 gives 95 >= 95, so the next
        // page loads.
        if (!activity.isLoadingMore && activity.hasMoreData) {
            // Load the next page when scrolling down within 5 items of the end
            if (dy > 0 && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount - 5) {
                activity.loadMoreDocuments()
            }
        }
    }
}
