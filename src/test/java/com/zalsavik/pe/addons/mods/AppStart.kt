/*
 * Drives one launch of the app under Robolectric with native graphics. It starts the addons server
 * and lets the splash run out its wait on the main looper. It then builds the MainActivity the
 * splash asked for, waits for the All category list to fill, prints its titles and draws each
 * activity's window into a PNG. The server is stopped in the finally block, so a failed wait still
 * frees its port.
 */
package com.zalsavik.pe.addons.mods

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.zalsavik.pe.addons.mods.ui.main.MainActivity
import com.zalsavik.pe.addons.mods.ui.main.home.category.AllCategoryFragment
import com.zalsavik.pe.addons.mods.ui.splash.SplashActivity
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The app's start here: runs the addons server, launches the splash through the app's manifest
 * and Application, follows it to MainActivity, prints the first tab's addons and saves each
 * screen as a PNG under target/. Run with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val server = startAddonsServer()
        try {
            Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            save(splash, "splash")
            // Seven seconds of looper time covers the splash's delayed start of MainActivity;
            // idleFor advances Robolectric's clock instead of sleeping.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
            // Robolectric records started activities instead of launching them, so the intent
            // queued by the splash is read from its shadow and used to build MainActivity.
            val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity)
                .setup().get()
            val list = main.homePage<AllCategoryFragment>()
            waitFor("the first tab") { addons(list).isNotEmpty() }
            // An extra second runs work posted after the first rows arrive, before the screen is
            // drawn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            println("Home tab shows:")
            addons(list).forEach { println("  " + it.title) }
            save(main, "home")
        } finally {
            server.stop(0)
        }
    }

    private fun save(activity: Activity, name: String) {
        val root = activity.window.decorView
        // The bitmap takes the decor view's laid-out size; createBitmap throws if that width or
        // height is zero.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is resolved against the working directory, one level up, into target/.
        val file = File(System.getProperty("user.dir"), "../target/screen-$name.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved " + file.canonicalPath)
    }
}
