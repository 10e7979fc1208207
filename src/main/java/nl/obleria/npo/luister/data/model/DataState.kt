/*
 * Five states for a data load; no transitions between them are defined here.
 */
package nl.obleria.npo.luister.data.model

enum class DataState {
    INITIAL,
    LOADING,
    EMPTY,
    SUCCESS,
    ERROR,
}
