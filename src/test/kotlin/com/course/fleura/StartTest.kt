/*
 * Native graphics mode makes Robolectric draw real pixels into the Canvas, so the PNG is not
 * blank. The stub rule stores no session here, which is why the welcome screen is expected.
 */
package com.course.fleura

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: MainActivity opens on welcome when no session is stored. Prints what the screen
 * shows and saves target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @get:Rule(order = 0)
    val server = StubServerRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun opensOnWelcome() {
        rule.onNodeWithText("Welcome to Fleura").assertExists()
        rule.onNodeWithText("Login").assertExists()
        rule.onNodeWithText("Register").assertExists()

        // Walks the unmerged tree one level at a time: each step takes the children of every node
        // in the previous level, and ifEmpty returning null ends the sequence at the leaves. Each
        // node's Text is a list, which is why a second flatten is needed.
        val texts = rule.onRoot(useUnmergedTree = true).fetchSemanticsNode().let { root ->
            generateSequence(listOf(root)) { nodes -> nodes.flatMap { it.children }.ifEmpty { null } }
                .flatten().mapNotNull { it.config.getOrNull(SemanticsProperties.Text) }
                .flatten().map { it.text }.toList()
        }
        println("First screen shows: $texts")

        val view = rule.activity.window.decorView
        // The decor view must already be laid out, because createBitmap throws on a width or
        // height of zero.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        rule.runOnUiThread { view.draw(Canvas(bitmap)) }
        val out = File("target/screenshots/start.png")
        out.parentFile!!.mkdirs()
        // PNG is lossless, so the quality value of 100 is ignored. The file path is relative to
        // the working directory.
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${out.absolutePath}")
        assertTrue(out.length() > 0)
    }
}
