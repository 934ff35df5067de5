/*
 * Boots the real application and MainActivity under Robolectric with native graphics and a paused
 * main looper. It advances the looper in steps so start-up work can run, renders the window into a
 * PNG and prints all the text it finds. launch holds the shared path, and each subclass only picks
 * the screen qualifiers and the TV flag. Text comes both from Compose semantics trees and from
 * classic TextViews in the same window.
 */
package com.telvivik.player

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

/**
 * The README's start command (tools/start.sh): launches TelviVikApp and MainActivity under
 * Robolectric, on a TV and on a handheld configuration, prints the text on the first screen and
 * saves it as target/screen-tv.png and target/screen-handheld.png. Each configuration is its own
 * class, so that the start command can run each in a fresh JVM (-DreuseForks=false): a second
 * activity in the same Robolectric sandbox gets no Compose frames.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
abstract class LaunchApp {

    /**
     * The system features are set before the activity is built, because MainActivity reads them
     * when it starts.
     */
    protected fun launch(name: String, tv: Boolean) {
        val app = ApplicationProvider.getApplicationContext<TelviVikApp>()
        // MainActivity decides TV or handheld from the UI mode, leanback and the touchscreen.
        shadowOf(app.packageManager).setSystemFeature("android.software.leanback", tv)
        shadowOf(app.packageManager).setSystemFeature("android.hardware.touchscreen", !tv)
        // setup() runs the activity through create, start and resume before the looper is
        // advanced.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Lets the start-up jobs, the first network answers and a few frames run.
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        val root = controller.get().window.decorView
        // Drawing lays the screen out, so the PNG is made before the text is read.
        val file = File("target/screen-$name.png")
        savePng(root, file)
        println("=== $name: text on the first screen ===")
        screenText(root).forEach { println(it) }
        println("=== $name: saved ${file.path} (${root.width}x${root.height}) ===")
        // The activity is taken down in lifecycle order so its work ends with the run.
        controller.pause().stop().destroy()
    }

    /**
     * Walks the view tree depth first and collects text in the order it is drawn from parent to
     * child. Compose roots add their text, their editable text and their content descriptions,
     * which are shown in brackets.
     */
    private fun screenText(view: View): List<String> {
        val out = mutableListOf<String>()
        fun node(n: SemanticsNode) {
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            n.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
            n.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { out += "[$it]" }
            n.children.forEach { node(it) }
        }
        fun walk(v: View) {
            // The unmerged tree is used, so every node gives its own text instead of text merged
            // into a parent.
            if (v is ViewRootForTest) node(v.semanticsOwner.unmergedRootSemanticsNode)
            // TextViews with empty text are skipped.
            if (v is TextView && v.text.isNotEmpty()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out
    }

    private fun savePng(view: View, file: File) {
        // Bitmap.createBitmap rejects a zero width or height, so a view that was never laid out
        // still gets a 1x1 bitmap.
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        // PNG is lossless, so the quality value of 100 has no effect.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

/**
 * A 960x540 dp landscape television configuration.
 */
class LaunchAppTv : LaunchApp() {
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    fun tv() = launch("tv", tv = true)
}

/**
 * A 411x891 dp portrait handheld configuration with no television qualifier.
 */
class LaunchAppHandheld : LaunchApp() {
    @Test
    @Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
    fun handheld() = launch("handheld", tv = false)
}
