/*
 * Feeds a ViewPager2 with the registration steps, creating a fresh step fragment for each
 * requested page position.
 */
package com.syradex.e_shago.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.syradex.e_shago.fragment.RegisterStep1Fragment
import com.syradex.e_shago.fragment.RegisterStep2Fragment
import com.syradex.e_shago.fragment.RegisterStep3Fragment

/**
 * Adapter for the 3 registration steps.
 */
class RegisterPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    /**
     * Fixed at three pages, so ViewPager2 only requests positions 0 to 2.
     */
    override fun getItemCount()                    = 3
    /**
     * Any position outside 0 to 2 falls back to the first step rather than throwing.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0    -> RegisterStep1Fragment()
        1    -> RegisterStep2Fragment()
        2    -> RegisterStep3Fragment()
        else -> RegisterStep1Fragment()
    }
}
