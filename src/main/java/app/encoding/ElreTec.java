package app.encoding;

/**
 * Grid of byte rows that can be expanded into a scaled byte matrix.
 */
public final class ElreTec {

	public final ByteBlock[] blocks;
	public final int blockStride;
	public final int blockCount;
	public int cursor;

	public ElreTec(final int horizontalBlocks, final int n_verticalBlocks) {
		this.blocks = new ByteBlock[horizontalBlocks];
		for (int i = 0; i < blocks.length; i++)
			blocks[i] = new ByteBlock((n_verticalBlocks + 4) * 17 + 1);

		this.blockStride = n_verticalBlocks * 17;
		this.blockCount = horizontalBlocks;
		this.cursor = -1;
	}

	public ByteBlock current() {

		return blocks[cursor];
	}

	// Rows are written in reverse order, each row repeated heightScale times
	// and each byte repeated widthScale times.
	public byte[][] expandToByteMatrix(final int widthScale, final int heightScale) {

		final byte[][] byteMatrix = new byte[blockCount * heightScale][blockStride * widthScale];
		final int matrixRows = blockCount * heightScale;
		for (int r = 0; r < matrixRows; r++) {
			final int rI = matrixRows - r - 1;
			final byte[] origContent = blocks[r / heightScale].data;
			final byte[] processedLine = new byte[origContent.length * widthScale];
			for (int oC = 0; oC < processedLine.length; oC++) {
				processedLine[oC] = origContent[oC / widthScale];
			}
			byteMatrix[rI] = processedLine;
		}
		return byteMatrix;
	}

}
