package com.example.photoscanner.baseclass

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** A fragment whose view is a data-binding layout; [binding] holds that layout's views. */
abstract class BaseFragment<B : ViewDataBinding> : Fragment() {
    lateinit var binding: B

    /** The activity hosting this fragment, or null while detached. */
    val lifecycleActivity: FragmentActivity?
        get() = activity

    /** Inflates the layout into [binding] without attaching it to [container]. */
    fun bindView(layoutId: Int, inflater: LayoutInflater, container: ViewGroup) {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
    }
}
