/*
 * Two kinds of performance; ClassicalPerformance picks its mediaId prefix from this.
 */
package nl.obleria.npo.luister.data.model

enum class ClassicalPerformanceType {
    CONCERT,
    PLAYLIST,
}
