/*
 * Supplies the fragments for a two-page intro pager. The pager asks getCount for the page total
 * and getItem for each page, and only the page on screen is moved to the resumed state.
 */
package com.priletec.priletec.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.priletec.priletec.fragment.Intro1Fragment
import com.priletec.priletec.fragment.Intro2Fragment

class IntroPagerAdapter(fManager: FragmentManager) :
    FragmentPagerAdapter(fManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int {
        return 2
    }

    /**
     * Position 1 gives Intro2Fragment; position 0, or any value outside 0..1, gives
     * Intro1Fragment.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0->{
                Intro1Fragment()
            }
            1->{
                Intro2Fragment()
            }
            else->{
                Intro1Fragment()
            }
        }
    }
}
