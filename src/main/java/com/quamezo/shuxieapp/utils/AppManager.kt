/*
 * Tracks activities through lifecycle callbacks. Each created activity stays in a list until it is
 * destroyed, and the most recently resumed one is held weakly. Callers can then ask for the top
 * activity or whether a WritingActivity still exists.
 */
package com.quamezo.shuxieapp.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

import java.lang.ref.WeakReference

object AppManager : Application.ActivityLifecycleCallbacks {

    private val activityList = mutableListOf<Activity>()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityList.add(activity)
    }

    private var currentActivity: WeakReference<Activity>? = null

    /**
     * True while any created WritingActivity has not yet been destroyed.
     */
    fun hasWritingActivity() = activityList.find { it is WritingActivity } != null

    override fun onActivityResumed(activity: Activity) {
        currentActivity = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activityList.remove(activity)
    }

    /**
     * Returns the last resumed activity, which may by now be paused; null before any resume or
     * once it has been collected.
     */
    fun getTopActivity() =
        currentActivity?.get()

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

}
