/*
 * Subclasses call bindView with a layout resource to set the activity's content and store its
 * binding; reading binding before that call throws, as it is lateinit.
 */
package com.example.photoscanner.baseclass

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/** An activity whose content is a data-binding layout; [binding] holds that layout's views. */
abstract class BaseActivity<B : ViewDataBinding> : AppCompatActivity() {
    lateinit var binding: B

    fun bindView(layoutId: Int) {
        binding = DataBindingUtil.setContentView(this, layoutId)
    }
}
