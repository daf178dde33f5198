/*
 * Shows the intro pages. A pager adapter built on the support fragment manager fills the view
 * pager, and the tab layout mirrors its pages. onSkip leaves for HomeActivity.
 */
package com.priletec.priletec.activity

import android.content.Intent
import android.os.Bundle

import com.example.photoscanner.baseclass.BaseIntroActivity
import com.priletec.priletec.R
import com.priletec.priletec.adapter.IntroPagerAdapter
import com.priletec.priletec.databinding.ActivityIntroBinding

class IntroActivity : BaseIntroActivity<ActivityIntroBinding>() {

    lateinit var introPagerAdapter:IntroPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindView(R.layout.activity_intro)
        initData()
    }

    private fun initData() {
        introPagerAdapter=IntroPagerAdapter(supportFragmentManager)
        binding.viewPagerIntro.adapter=introPagerAdapter
        binding.tabLayoutIntro.setupWithViewPager(binding.viewPagerIntro)
    }

    fun onSkip(){
        val intent= Intent(this,HomeActivity::class.java)
        // FLAG_ACTIVITY_CLEAR_TOP drops activities stacked above an existing HomeActivity, and
        // finish() removes the intro so Back cannot return to it.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

}
