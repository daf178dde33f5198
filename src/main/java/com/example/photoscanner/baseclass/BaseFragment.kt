/*
 * A fragment subclass calls bindView with its inflater and container to fill binding before any
 * use, since reading the lateinit field earlier throws.
 */
package com.example.photoscanner.baseclass

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/** A fragment whose view is a data-binding layout; [binding] holds that layout's views. */
abstract class BaseFragment<B : ViewDataBinding> : Fragment() {
    lateinit var binding: B

    /** Inflates the layout into [binding] without attaching it to [container]. */
    fun bindView(layoutId: Int, inflater: LayoutInflater, container: ViewGroup) {
        // container is still passed so the inflated root gets layout params that suit it.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
    }
}
