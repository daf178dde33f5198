/*
 * Application class whose onCreate only runs the base setup.
 */
package com.priletec.priletec.application

import android.app.Application

class Blur : Application() {
    override fun onCreate() {
        super.onCreate()
    }
}
