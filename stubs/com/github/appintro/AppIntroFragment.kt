// Stand-in for AppIntro's AppIntroFragment: a slide with title, image and description on a background.
package com.github.appintro

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment

class AppIntroFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val args = arguments ?: Bundle()
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER
        val background = args.getInt(BACKGROUND)
        if (background != 0) layout.setBackgroundResource(background)
        val title = TextView(context)
        title.text = args.getCharSequence(TITLE)
        title.textSize = 28f
        title.setTextColor(Color.WHITE)
        title.gravity = Gravity.CENTER
        val image = ImageView(context)
        val drawable = args.getInt(IMAGE)
        if (drawable != 0) image.setImageResource(drawable)
        val description = TextView(context)
        description.text = args.getCharSequence(DESCRIPTION)
        description.setTextColor(Color.WHITE)
        description.gravity = Gravity.CENTER
        layout.addView(title)
        layout.addView(image)
        layout.addView(description)
        return layout
    }

    companion object {
        private const val TITLE = "title"
        private const val DESCRIPTION = "description"
        private const val IMAGE = "imageDrawable"
        private const val BACKGROUND = "backgroundDrawable"

        /**
         * Text is always white in this stub, while AppIntro's newInstance also takes title and
         * description colours.
         */
        @JvmStatic
        fun newInstance(
            title: CharSequence? = null,
            description: CharSequence? = null,
            imageDrawable: Int = 0,
            backgroundDrawable: Int = 0,
        ): AppIntroFragment {
            val fragment = AppIntroFragment()
            fragment.arguments = Bundle().apply {
                putCharSequence(TITLE, title)
                putCharSequence(DESCRIPTION, description)
                putInt(IMAGE, imageDrawable)
                putInt(BACKGROUND, backgroundDrawable)
            }
            return fragment
        }
    }
}
