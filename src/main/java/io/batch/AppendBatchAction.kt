package io.batch

/** Appends one entry to the current batch file, starting a new file once it gets too large. */
class AppendBatchAction(
    private val writer: BatchFileWriter,
    private val entry: String
): () -> Unit {

    override fun invoke() {
        var headerNeeded = false
        var file = writer.currentFile()

        // A new file starts with the batch header
        if (!file.exists()) {
            headerNeeded = true
            file.createNewFile()
            writer.writeBytes(file, "{\"batch\":[".toByteArray())
        }

        // Rotate to a fresh file once the size limit is exceeded
        if (file.length() > 475000L) {
            writer.rotate()
            file = writer.currentFile().apply {
                createNewFile()
                writer.writeBytes(this, "{\"batch\":[".toByteArray())
            }
            // A rotated file is new, so its first entry also goes in without a comma.
            headerNeeded = true
        }

        // The first entry after the header gets no leading comma. Later entries are
        // comma-separated.
        val flag = if (headerNeeded) "" else ","
        val phrase = flag + entry
        writer.writeBytes(file, phrase.toByteArray())
    }
}
