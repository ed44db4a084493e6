/*
 * Names an image file: the id formatted by fileDateFormat as a timestamp, then "_image".
 */
package app.logs

object ImageFileName : (Long) -> String {
    override fun invoke(id: Long): String = with (Attachment) {
        fileDateFormat.format(id) + "_image"
    }
}
