/*
 * Shows the app icon with rounded corners, then after a short delay routes to IntroActivity on the
 * first launch and to HomeActivity on every later launch. A private shared-preferences int serves
 * as the first-launch flag, and each branch finishes the splash so Back does not return to it.
 */
package com.priletec.priletec.activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.example.photoscanner.baseclass.BaseActivity
import com.priletec.priletec.R
import com.priletec.priletec.databinding.ActivitySplashBinding

class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    lateinit var sharedPref: SharedPreferences
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindView(R.layout.activity_splash)

        // Glide applies the transforms in order, so the icon is center-cropped first and then
        // rounded with a 45-pixel corner radius.
        Glide.with(this).load(R.drawable.icon).transform(CenterCrop(), RoundedCorners(45))
            .into(binding.imageViewSplash)
        sharedPref = getSharedPreferences(
            getString(R.string.shared_preference_name), Context.MODE_PRIVATE
        )
        // Waits 1000 ms on the main looper before choosing the next screen, unless the splash is
        // destroyed first.
        handler.postDelayed(Runnable {
            // A missing key reads as 0. The first launch therefore stores 1 and opens the intro,
            // and every later launch reads 1 and goes straight home.
            if (sharedPref.getInt(getString(R.string.shared_preference_welcome_first), 0) == 0) {
                sharedPref.edit()
                    .putInt(getString(R.string.shared_preference_welcome_first), 1).apply()
                val intent = Intent(this, IntroActivity::class.java)
                startActivity(intent)
                finish()
            } else {
                val intent = Intent(this, HomeActivity::class.java)
                startActivity(intent)
                finish()
            }
        }, 1000)
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

}
