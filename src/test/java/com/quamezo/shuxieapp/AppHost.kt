package com.quamezo.shuxieapp

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalrilor.bpen.service.BluetoothLEService
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File

/**
 * The README's start (not a test of its own; surefire runs it only when named): starts the backend
 * replacement and the stand-in pen, launches the activity of -Dstart (the launcher SplashActivity by
 * default), prints the text the screen shows and writes a screenshot to app/target/<activity>.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {
    @Test
    fun start() {
        println("backend replacement at " + Backend.server.url())
        bindStandInPen()
        val name = System.getProperty("start") ?: "com.quamezo.shuxieapp.activity.SplashActivity"
        var shown = launch(Class.forName(name), null)
        while (true) { // follow the screens the app opens by itself
            val next = shadowOf(shown).nextStartedActivity?.takeIf { it.component != null } ?: break
            shown = launch(Class.forName(next.component!!.className), next)
        }
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        for ((title, root) in listOf(shown.javaClass.simpleName to shown.window.decorView, "dialog" to dialog?.window?.decorView)) {
            if (root == null) continue
            println("$title shows:")
            texts(root).forEach { println("  $it") }
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("app/target/$title.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: ${file.absolutePath}")
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(type: Class<*>, intent: Intent?): Activity {
        val activity = Robolectric.buildActivity(type as Class<Activity>, intent).setup().get()
        val end = System.currentTimeMillis() + 3000
        waitUntil { System.currentTimeMillis() > end }
        return activity
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}

/** The stand-in pen: its service bound as in the app's process, and one pen the adapter knows. */
fun bindStandInPen(name: String = "BPen-0001", address: String = "00:11:22:33:44:55") {
    val app = RuntimeEnvironment.getApplication()
    val service = Robolectric.setupService(BluetoothLEService::class.java)
    shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, BluetoothLEService::class.java), service.onBind(null))
    val adapter = BluetoothAdapter.getDefaultAdapter()
    shadowOf(adapter).setEnabled(true)
    val device = ShadowBluetoothDevice.newInstance(address)
    shadowOf(device).setName(name)
    shadowOf(adapter).setBondedDevices(setOf(device))
    // the writing screens play a voice clip for each result the pen's writing gets
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(400, 0) }
}
