/*
 * Checks that layouts inflate under Robolectric with the app theme. It covers the main layout's
 * tab bar and content container, plus every generated view-binding class found next to
 * ActivityMainBinding, each inflated by reflection through its static inflate method.
 */
package com.quamezo.shuxieapp

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import com.quamezo.shuxieapp.activity.ChallengeRuleActivity
import com.quamezo.shuxieapp.databinding.ActivityMainBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LayoutsTest {
    /**
     * A getter, so each use builds a fresh inflater over the application wrapped in
     * Theme_ShuxieApp, which the layouts' theme attributes resolve against.
     */
    private val inflater
        get() = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_ShuxieApp))

    @Test
    fun activityMainHoldsTheFourTabs() {
        val binding = ActivityMainBinding.inflate(inflater)
        assertEquals(4, binding.tabs.childCount)
        assertTrue(binding.content is ViewGroup)
    }

    @Test
    fun everyLayoutInflatesThroughItsBinding() {
        // Lists the class files in the directory that holds ActivityMainBinding. Names containing
        // '$' are nested classes and are dropped, leaving one entry per binding. With the count
        // pinned at 79, adding or removing a layout fails here until the number is changed.
        val dir = File(ActivityMainBinding::class.java.getResource("ActivityMainBinding.class")!!.toURI()).parentFile
        val bindings = dir.list()!!.filter { '$' !in it }.map { it.removeSuffix(".class") }
        assertEquals(79, bindings.size)
        // CWebView holds the activity that shows it
        val activity = Robolectric.buildActivity(ChallengeRuleActivity::class.java).create().get()
        bindings.forEach {
            // Calls the static inflate(LayoutInflater, ViewGroup, boolean) of each binding with
            // attachToParent false. The binding name is the assertion message, so a failing layout
            // is named.
            val inflate = Class.forName("com.quamezo.shuxieapp.databinding.$it")
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            assertTrue(it, inflate.invoke(null, activity.layoutInflater, FrameLayout(activity), false) != null)
        }
    }
}
