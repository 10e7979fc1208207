// Stand-in for the Piano Analytics SDK (io.piano.analytics.Event), which no registry serves:
// only the members the app calls.
package io.piano.analytics

class Event(val name: String, val data: Map<String, Any?>)
