package com.dratarel.esap

import nl.obleria.npo.luister.R

/**
 * Icons of the playback notification's actions.
 */
object IconRes {
    val play = R.drawable.esap_ic_play
    val pause = R.drawable.esap_ic_pause
    val next = R.drawable.esap_ic_next
    val previous = R.drawable.esap_ic_previous
}

/**
 * Titles of the playback notification's actions.
 */
object StringRes {
    val play = R.string.play
    val pause = R.string.pause
    val next = R.string.esap_next
    val previous = R.string.esap_previous
}
