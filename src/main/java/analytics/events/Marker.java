/*
 * Empty interface; EventTracker creates an anonymous instance of it as its lock field.
 */
package analytics.events;

interface Marker {
}
