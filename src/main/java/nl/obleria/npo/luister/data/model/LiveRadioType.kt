/*
 * Live station kinds; LiveRadio maps each to a live PlayerItemType.
 */
package nl.obleria.npo.luister.data.model

enum class LiveRadioType {
    AUDIO, VIDEO;
}
