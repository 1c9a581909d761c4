/*
 * Sorts notification wrappers newest first by comparing their creation dates in reverse order.
 */
package com.syradex.e_shago

class NotificationWrapperDateComparator<T> : Comparator<Any?> {
    /**
     * Both arguments must be NotificationWrapper instances; any other value makes the cast throw
     * ClassCastException.
     */
    override fun compare(a: Any?, b: Any?): Int = (b as NotificationsActivity.NotificationWrapper).getDateCreation().compareTo((a as NotificationsActivity.NotificationWrapper).getDateCreation())
}
