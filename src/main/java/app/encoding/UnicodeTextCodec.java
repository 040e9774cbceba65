/*
 * Turns byte runs, digit strings and text into sequences of char values and appends them to a
 * caller's StringBuilder. encodeBytes packs six-byte groups into five base-900 values,
 * encodeDigits converts up to 44 digits at a time to base 900, and encodeText maps characters to
 * values below 30 across four modes and packs them in pairs. encodeText looks up characters other
 * than letters and space in two static index tables, built once from the two alphabets.
 */
package app.encoding;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class UnicodeTextCodec {

	public static final byte[] primaryalpha = {};

	public static final byte[] secondaryalpha = {};

	public static final byte[] primaryIndex;
	public static final byte[] secondaryIndex;
	public static final Charset latin1 = StandardCharsets.ISO_8859_1;

	static {
		// Each alphabet byte above zero maps to its position in the alphabet; unlisted slots stay
		// -1, which encodeText reads as absent.
		primaryIndex = new byte[128];
		Arrays.fill(primaryIndex, (byte) -1);
		for (int i = 0; i < primaryalpha.length; ++i) {
			final byte b = primaryalpha[i];
			if (b > 0)
				primaryIndex[b] = (byte) i;
		}

		secondaryIndex = new byte[128];
		Arrays.fill(secondaryIndex, (byte) -1);
		for (int i = 0; i < secondaryalpha.length; ++i) {
			final byte b = secondaryalpha[i];
			if (b > 0)
				secondaryIndex[b] = (byte) i;
		}
	}

	public static void encodeBytes(final byte[] bytes, final int length, final int mode, final StringBuilder buffer) {

		// The lead char depends on three cases: a lone byte in mode 0, a length divisible by 6, or
		// neither.
		if (length == 1 && mode == 0)
			buffer.append('\u0391');
		else if (length % 6 == 0)
			buffer.append('\u039c');
		else
			buffer.append('\u0385');

		int ix = 0;

		// Every 6 bytes are encoded as 5 base-900 values
		final boolean extendBase = length >= 6;
		if (extendBase) {
			final char[] ascii = new char[5];
			while (length - ix >= 6) {
				// Value of 48 bits
				long v6 = 0L;
				// Six bytes make 48 bits, which is below 900 to the fifth power, so five base-900
				// digits always suffice.
				for (int i = 0; i < 6; ++i)
					v6 = (v6 << 8) + (bytes[ix++] & 0xff);

				// base 900: 6 bytes -> 5 values
				for (int i = 0; i < 5; ++i) {
					ascii[i] = (char) (v6 % 900L);
					v6 = v6 / 900L;
				}

				// The digits come out least significant first, so they are appended in reverse;
				// for example, length 8 gives five values and then two raw bytes.
				for (int i = 4; i >= 0; --i)
					buffer.append(ascii[i]);
			}
		}

		// Remaining bytes are emitted as is
		while (ix < length)
			buffer.append((char) (bytes[ix++] & 0xff));
	}

	public static void encodeDigits(final int offset, final int length, final String input,
			final StringBuilder buffer) {

		int ix = offset;
		int processed;
		final StringBuilder digits = new StringBuilder(length / 3 + 1);
		final BigInteger base = BigInteger.valueOf(900L);
		final BigInteger zero = BigInteger.valueOf(0L);
		for (processed = 0; processed < length; processed += 44) {
			digits.setLength(0);
			final int max_n = Math.min(44, length - processed);
			// The leading 1 keeps leading zeros: "007" becomes 1007, which is emitted as 1 then
			// 107.
			BigInteger n = new BigInteger("1" + input.substring(ix, ix + max_n));
			do {
				digits.append((char) n.mod(base).intValue());
				n = n.divide(base);
			} while (!n.equals(zero));

			for (int i = digits.length(); --i >= 0;)
				buffer.append(digits.charAt(i));
			ix += max_n;
		}
	}

	// Encodes text as base-30 values, switching modes where needed; returns the final mode.
	public static int encodeText(final CharSequence inputAscii, final int offset, final int length,
			final StringBuilder buffer, final int mode) {

		int currMode = mode;
		final StringBuilder tmpBuffer = new StringBuilder(length);

		int idx = 0;
		while (true) {
			final int charPos = offset + idx;
			// After a mode switch, a continue re-reads the same char; only the code after the
			// switch advances idx.
			final char currChar = inputAscii.charAt(charPos);
			switch (currMode) {
			case 0: // upper case
				if (isUpperOrSpace(currChar)) {
					tmpBuffer.append(currChar == ' ' ? '\32' : (char) (currChar - 'A'));
				} else if (isLowerOrSpace(currChar)) {
					// From upper mode, 27 latches to lower for the following chars; from lower
					// mode, 27 before an upper letter shifts only that one letter.
					tmpBuffer.append('\33');
					currMode = 1;
					continue;
				} else if (primaryIndex[currChar] != -1) {
					tmpBuffer.append('\34');
					currMode = 2;
					continue;
				} else {
					tmpBuffer.append('\35').append((char) secondaryIndex[currChar]);
				}
				break;

			case 1: // lower case
				if (isLowerOrSpace(currChar)) {
					tmpBuffer.append(currChar == ' ' ? '\32' : (char) (currChar - 'a'));
				} else if (isUpperOrSpace(currChar)) {
					tmpBuffer.append('\33').append((char) (currChar - 'A'));
				} else if (primaryIndex[currChar] != -1) {
					tmpBuffer.append('\34');
					currMode = 2;
					continue;
				} else {
					tmpBuffer.append('\35').append((char) secondaryIndex[currChar]);
				}
				break;

			case 2: // primary table
				final byte pIX = primaryIndex[currChar];
				if (pIX != -1) {
					tmpBuffer.append((char) pIX);
				} else if (isUpperOrSpace(currChar)) {
					tmpBuffer.append('\34');
					currMode = 0;
					continue;
				} else if (isLowerOrSpace(currChar)) {
					tmpBuffer.append('\33');
					currMode = 1;
					continue;
				} else if (charPos + 1 < length && secondaryIndex[inputAscii.charAt(charPos + 1)] != -1) {
					// 25 latches into the secondary table only when the next char is listed there;
					// otherwise 29 shifts for a single char.
					tmpBuffer.append('\31');
					currMode = 3;
					continue;
				} else {
					tmpBuffer.append('\35').append((char) secondaryIndex[currChar]);
				}
				break;

			default: // secondary table
				final byte sIX = secondaryIndex[currChar];
				if (sIX == -1) {
					// An unlisted char leaves the secondary table via 29 and is retried in upper
					// mode.
					tmpBuffer.append('\35');
					currMode = 0;
					continue;
				}
				tmpBuffer.append((char) sIX);
			}

			// Exactly one char processed
			if (++idx >= length)
				break;
		}

		// Pack pairs of values in base 30
		final int tmpBufferSize = tmpBuffer.length();
		int scratch = 0;
		for (int i = 0; i < tmpBufferSize; i++) {
			if (i % 2 != 0) {
				// Pairs pack as first*30+second; "Ab" from mode 0 gives 0,27,1, which yields 27
				// and then the padded 1*30+29=59.
				scratch = scratch * 30 + tmpBuffer.charAt(i);
				buffer.append((char) scratch);
			} else
				scratch = tmpBuffer.charAt(i);
		}

		// Pad odd length string
		if (tmpBufferSize % 2 != 0)
			buffer.append((char) (scratch * 30 + 29));

		// Return final mode
		return currMode;
	}

	public static boolean isLowerOrSpace(final char ch) {

		return ch == 0x20 || (ch >= 'a' && ch <= 'z');
	}

	public static boolean isUpperOrSpace(final char ch) {
		return ch == 0x20 || (ch >= 'A' && ch <= 'Z');
	}
}
