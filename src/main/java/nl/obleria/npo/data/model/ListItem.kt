/*
 * Empty marker interface implemented by list row types such as NowPlayingHeader.
 */
package nl.obleria.npo.data.model

interface ListItem
