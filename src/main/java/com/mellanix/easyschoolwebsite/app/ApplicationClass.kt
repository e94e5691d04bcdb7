/*
 * Sets up process-wide state for the app. The locale wrapper is created while the base context is
 * attached, which happens before onCreate, and later configuration changes and updateConfiguration
 * reuse it. onCreate then stores the application context for static access and starts Firebase,
 * the image slider loader, logging and ads. It applies a saved dark or light theme only if one was
 * ever stored, and starts Firebase messaging work whose exceptions are only printed.
 */
package com.mellanix.easyschoolwebsite.app

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration

import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging

import diagnostics.CrashlyticsTree
import diagnostics.LocaleManager
import diagnostics.SliderImageLoader

import theming.ThemeUtils


import id.ThemePreferences

import app.callbacks.DescriptorAdapter
import app.callbacks.MultiCallback

import ss.com.bannerslider.Slider

import repository.DataRepository

import settings.ThemeStore

import timber.log.Timber

class ApplicationClass : Application() {

    /**
     * Runs before onCreate, so localeManager is assigned here; it is lateinit, so any earlier use
     * of it would throw.
     */
    override fun attachBaseContext(base: Context) {
        localeManager = LocaleManager(base)
        super.attachBaseContext(localeManager.wrapContext(base))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        localeManager.wrapContext(this)
    }

    companion object {
        lateinit var localeManager: LocaleManager
        /**
         * Set only in onCreate, so getInstance throws UninitializedPropertyAccessException if it
         * is called before that.
         */
        @JvmStatic
        lateinit var appContext: Context

        @JvmStatic
        fun getInstance(): ApplicationClass = appContext as ApplicationClass
    }

    /**
     * Applies the stored language to the context again.
     */
    fun updateConfiguration(context: Context) {
        localeManager.wrapContext(context)
    }

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        FirebaseApp.initializeApp(this)
        Slider.init(SliderImageLoader())
        Timber.plant(CrashlyticsTree())

        MobileAds.initialize(this)
        val themePrefs = ThemePreferences(appContext, 1)
        var isDarkMode: Boolean? = null
        // The boolean is read only when the key exists, so the false default never applies; with
        // no stored key, both the theme and ThemeStore are left as they were.
        if ((themePrefs.preferences as SharedPreferences).contains(themePrefs.key as String)) {
            isDarkMode = (themePrefs.preferences as SharedPreferences).getBoolean(themePrefs.key as String, false)
        }
        if (isDarkMode != null) { // Check if the preference exists
            if (isDarkMode) {
                ThemeUtils.applyTheme("dark")
            } else {
                ThemeUtils.applyTheme("light")
            }
            ThemeStore.getInstance().setDarkMode(isDarkMode)
        }

        val dataRepository = DataRepository()
        try {
            // FirebaseApp is initialized above, before these calls. Any exception while requesting
            // the token or subscribing to the topic is caught and printed, so app start continues.
            FirebaseMessaging.getInstance().token.addOnCompleteListener(MultiCallback(dataRepository))
            FirebaseMessaging.getInstance().subscribeToTopic("easyschools_topic")
                .addOnCompleteListener(DescriptorAdapter.FIRST)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
