/*
 * Keeps a width-by-height grid of byte cells, read and written by x and y, and renders it as text
 * with one line per row. Each cell prints as " 0" or " 1", and any other value prints as two
 * spaces.
 */
package elretec;

public final class ElreTec
{

    /**
     * Stored as rows indexed [y][x]. A coordinate outside the grid throws
     * ArrayIndexOutOfBoundsException.
     */
    public final byte[/*height*/][/*width*/] cells;
    public final int width;
    public final int height;

    public ElreTec(int width, int height) {
        this.cells = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public final byte getCell(int x, int y) {
        return cells[y][x];
    }

    public final void setCell(int x, int y, int value) {
        // The cast keeps only the low 8 bits, so 256 stores 0, and 255 stores -1, which prints as
        // blanks.
        cells[y][x] = (byte) value;
    }

    public final void setFlag(int x, int y, boolean flag) {
        cells[y][x] = (byte) (flag ? 1 : 0);
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder(width * 2 * height + 2);
        for (int y = 0; y < height; y++) {
            final byte[] row = cells[y];
            for (int x = 0; x < width; x++)
                switch (row[x]) {
                    case 0:
                        sb.append(" 0");
                        break;
                    case 1:
                        sb.append(" 1");
                        break;
                    default:
                        sb.append("  ");
                }
            sb.append('\n');
        }
        return sb.toString();
    }
}
