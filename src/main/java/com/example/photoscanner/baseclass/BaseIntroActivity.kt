package com.example.photoscanner.baseclass

import androidx.databinding.ViewDataBinding

/** The base of the app's screens after the splash; the same contract as [BaseActivity]. */
abstract class BaseIntroActivity<B : ViewDataBinding> : BaseActivity<B>()
