// Stand-in for EmojiReader (com.yy.mobile.emoji, not served): text lengths and cuts counted in
// user-perceived characters, so an emoji of several chars counts, and is cut, as one.
package com.yy.mobile.emoji

import java.text.BreakIterator

object EmojiReader {
    private fun boundaries(text: CharSequence): List<Int> {
        val it = BreakIterator.getCharacterInstance()
        it.setText(text.toString())
        val list = mutableListOf(it.first())
        while (true) {
            val next = it.next()
            if (next == BreakIterator.DONE) return list
            list.add(next)
        }
    }

    fun getTextLength(text: CharSequence): Int = boundaries(text).size - 1

    /** Characters [start] until [end] of [text], keeping its spans. */
    fun subSequence(text: CharSequence, start: Int, end: Int): CharSequence {
        val b = boundaries(text)
        return text.subSequence(b[start.coerceIn(0, b.size - 1)], b[end.coerceIn(0, b.size - 1)])
    }
}
