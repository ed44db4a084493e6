/*
 * Names a video file: the id formatted by fileDateFormat as a timestamp, then "_video".
 */
package app.logs

object VideoFileName : (Long) -> String {
    override fun invoke(id: Long): String = with (Attachment) {
        fileDateFormat.format(id) + "_video"
    }
}
