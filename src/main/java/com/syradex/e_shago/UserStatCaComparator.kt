package com.syradex.e_shago

// Orders users by revenue, highest first
class UserStatCaComparator : Comparator<RapportsActivity.UserStat> {
    /**
     * Arguments are swapped so higher revenue sorts first.
     */
    override fun compare(first: RapportsActivity.UserStat, second: RapportsActivity.UserStat): Int =
        compareValues(second.ca, first.ca)
}
