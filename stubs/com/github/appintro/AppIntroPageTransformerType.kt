// Stand-in for AppIntro's page transformer types; only Parallax is needed.
package com.github.appintro

sealed class AppIntroPageTransformerType {
    data class Parallax(
        val titleParallaxFactor: Double = 1.0,
        val imageParallaxFactor: Double = -1.0,
        val descriptionParallaxFactor: Double = 1.9,
    ) : AppIntroPageTransformerType()
}
