/*
 * Wraps one Channel so a list row's layout can bind to it.
 */
package nl.obleria.npo.binding

import androidx.lifecycle.ViewModel
import nl.obleria.npo.data.model.Channel

class ChannelDetailViewModel(
        val channel: Channel
) : ViewModel()
