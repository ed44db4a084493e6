/*
 * Formats a timestamp with Message's DEFAULT_GALLERY_DATE_FORMAT and returns the text.
 */
package app.logs

object GalleryDateFormatter : (Long) -> String {
    override fun invoke(timestamp: Long): String {
        with(Message) {
            return DEFAULT_GALLERY_DATE_FORMAT.format(timestamp)
        }
    }
}
