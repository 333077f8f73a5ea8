// Stand-in for AppIntro's AppIntro2: slides shown one at a time with Skip and Next/Done buttons and per-slide permissions.
package com.github.appintro

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment

open class AppIntro2 : n.b.c.f() {
    private val slides = mutableListOf<Fragment>()
    private val permissions = mutableMapOf<Int, Pair<Array<String>, Boolean>>()
    private var current = -1
    private var container = 0
    private var transformer: AppIntroPageTransformerType? = null
    private lateinit var skipButton: Button

    /** Next on every slide but the last, where it reads Done. */
    lateinit var nextButton: Button
        private set

    var isSkipButtonEnabled = true
        set(value) {
            field = value
            updateButtons()
        }

    var isSystemBackButtonLocked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        container = View.generateViewId()
        val frame = FrameLayout(this)
        frame.id = container
        skipButton = Button(this)
        skipButton.text = "Skip"
        // Skip goes straight to onDonePressed in this stub, whereas AppIntro calls onSkipPressed
        // for the Skip button.
        skipButton.setOnClickListener { onDonePressed(slides.getOrNull(current)) }
        nextButton = Button(this)
        nextButton.setOnClickListener { goToNextSlide() }
        val bar = LinearLayout(this)
        bar.addView(skipButton)
        bar.addView(View(this), LinearLayout.LayoutParams(0, 0, 1f))
        bar.addView(nextButton)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.addView(frame, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        root.addView(bar)
        setContentView(root)
        updateButtons()
    }

    fun addSlide(fragment: Fragment) {
        slides.add(fragment)
        if (current < 0) show(0) else updateButtons()
    }

    fun askForPermissions(permissions: Array<String>, slideNumber: Int, required: Boolean) {
        this.permissions[slideNumber - 1] = permissions to required
    }

    open fun onDonePressed(currentFragment: Fragment?) {}

    fun showStatusBar(show: Boolean) {
        if (show) window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        else window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    fun setStatusBarColorRes(colorRes: Int) {
        window.statusBarColor = getColor(colorRes)
    }

    /**
     * The transformer is only stored here: slides are swapped in one container with no pager, so
     * no parallax runs, unlike AppIntro.
     */
    fun setTransformer(transformer: AppIntroPageTransformerType) {
        this.transformer = transformer
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != PERMISSION_REQUEST) return
        val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        if (granted || this.permissions[current]?.second == false) advance()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (isSystemBackButtonLocked) return
        if (current > 0) show(current - 1) else super.onBackPressed()
    }

    private fun goToNextSlide() {
        val missing = permissions[current]?.first?.filter { checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isNullOrEmpty()) advance() else requestPermissions(missing.toTypedArray(), PERMISSION_REQUEST)
    }

    private fun advance() {
        if (current < slides.size - 1) show(current + 1) else onDonePressed(slides.getOrNull(current))
    }

    private fun show(index: Int) {
        current = index
        fragmentManager.beginTransaction().replace(container, slides[index]).commitNow()
        updateButtons()
    }

    private fun updateButtons() {
        if (!::nextButton.isInitialized) return
        nextButton.text = if (current >= slides.size - 1) "Done" else "Next"
        skipButton.visibility = if (isSkipButtonEnabled) View.VISIBLE else View.GONE
    }

    private companion object {
        const val PERMISSION_REQUEST = 1
    }
}
