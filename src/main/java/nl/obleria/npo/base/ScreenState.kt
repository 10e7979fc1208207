/*
 * Holds display state for one screen element: the seven optional texts become observable LiveData
 * seeded once from the constructor, so bindings can watch and later change them, while visibility,
 * the enabled flag, name and toggle subject stay fixed.
 */
package nl.obleria.npo.base

import androidx.lifecycle.MutableLiveData
import com.dratarel.esap.core.binding.EnabledSubject

class ScreenState(
    title: String?,
    subtitle: String? = null,
    header: String?,
    caption: String?,
    label: String?,
    tag: String?,
    footer: String?,
    val visible: Boolean,
    val toggleState: EnabledSubject<Boolean>,
    val enabled: Boolean = false,
    val name: String? = null
) {
    val title = MutableLiveData<String?>()
    val subtitle = MutableLiveData<String?>()
    val header = MutableLiveData<String?>()
    val caption = MutableLiveData<String?>()
    val label = MutableLiveData<String?>()
    val tag = MutableLiveData<String?>()
    val footer = MutableLiveData<String?>()

    /**
     * The values are set through value, so a ScreenState must be built on the main thread.
     */
    init {
        this.title.value = title
        this.subtitle.value = subtitle
        this.footer.value = footer
        this.header.value = header
        this.caption.value = caption
        this.label.value = label
        this.tag.value = tag
    }
}
