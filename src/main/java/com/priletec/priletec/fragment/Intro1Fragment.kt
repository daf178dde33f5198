/*
 * First intro page. onCreateView inflates fragment_intro_1 through BaseFragment's bindView, and
 * only then does setListener attach the skip text, since it reads binding. A tap on that text goes
 * to onClick, which asks the hosting IntroActivity to skip the intro.
 */
package com.priletec.priletec.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.example.photoscanner.baseclass.BaseFragment
import com.priletec.priletec.R
import com.priletec.priletec.activity.IntroActivity
import com.priletec.priletec.databinding.FragmentIntro1Binding

class Intro1Fragment : BaseFragment<FragmentIntro1Binding>(), View.OnClickListener {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        bindView(R.layout.fragment_intro_1, inflater, container!!)
        setListener()
        return binding.root
    }

    override fun onClick(v: View?) {
        when(v?.id){
            // The host must be an IntroActivity: another host type fails the cast, and a detached
            // fragment fails the null check.
            R.id.textViewIntro1Skip->{
                (activity as IntroActivity?)!!
                    .onSkip()
            }
        }
    }
    fun setListener(){
        binding.textViewIntro1Skip.setOnClickListener(this)
    }
}
