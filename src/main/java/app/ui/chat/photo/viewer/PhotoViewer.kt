package app.ui.chat.photo.viewer

/**
 * Photo viewer of the chat: shows photos with their text.
 */
class PhotoViewer {
    /** A photo the viewer can show. */
    interface Item {
        val bodyText: String
        val thumbnail: String
    }
}
