/*
 * Packages the writer's rotate call as a callable no-argument action.
 */
package io.batch

class RotateBatchAction(
    private val writer: BatchFileWriter
): () -> Unit {

    override fun invoke() { writer.rotate() }

}
