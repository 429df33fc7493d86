// Stand-in for SVGAPlayer (see ../SVGAImageView.kt): a movie's frame.
package com.opensource.svgaplayer.utils

class SVGARect(val x: Double, val y: Double, val width: Double, val height: Double)
