package app.json;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Objects;

/**
 * A class representing a Json primitive value. A primitive value
 * is either a String, a Number or a Boolean.
 *
 */
public final class JsonPrimitive2 extends JsonElement {
	public final Serializable value;

	public JsonPrimitive2(Number number) {
		Objects.requireNonNull(number);
		this.value = number;
	}

	public JsonPrimitive2(Boolean bool) {
		Objects.requireNonNull(bool);
		this.value = bool;
	}

	public JsonPrimitive2(String string) {
		Objects.requireNonNull(string);
		this.value = string;
	}

	/**
	 * Check whether this primitive contains an integral Number.
	 *
	 * @return true if this primitive is a BigInteger, Long, Integer, Short or Byte, false otherwise.
	 */
	public static boolean isIntegral(JsonPrimitive2 primitive) {
		if (primitive.value instanceof Number) {
			Number number = (Number) primitive.value;
			return number instanceof BigInteger || number instanceof Long || number instanceof Integer
					|| number instanceof Short || number instanceof Byte;
		}
		return false;
	}

	@Override
	public int getAsInt() {
		return value instanceof Number
				? ((Number)value).intValue() : Integer.parseInt(getAsString());
	}

	/**
	 * Compares the specified object with this JSON primitive for equality. Returns
	 * {@code true} if the specified object is equal to this JSON primitive.
	 * <p>
	 * Primitive values are compared as follows:
	 * <ul>
	 * <li> If both values are integral numbers, their {@code long} values are compared.
	 * <li> If the value is another {@link Number}, the comparison is based on the behaviour of
	 *      {@link Number#doubleValue()}. The values are equal if both are NaN, or
	 *      if neither is NaN and they are numerically equal.
	 * <li> If the value is not a {@link Number}, the comparison is based on
	 *      the behaviour of {@link Object#equals(Object)}.
	 * </ul>
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}

		JsonPrimitive2 other = (JsonPrimitive2) obj;
		if (value == null) {
			return other.value == null;
		}

		if (isIntegral(this) && isIntegral(other)) {
			return getAsNumber().longValue() == other.getAsNumber().longValue();
		}
		if (value instanceof Number && other.value instanceof Number) {
			double a = getAsNumber().doubleValue();
			// Two NaN values are treated as equal.
			double b = other.getAsNumber().doubleValue();
			return a == b || (Double.isNaN(a) && Double.isNaN(b));
		}
		return value.equals(other.value);
	}

	/**
	 * Returns the value as a string, numbers are converted to a string.
	 *
	 * @return This element as a string.
	 */
	@Override
	public String getAsString() {
		if (value instanceof Number) {
			return getAsNumber().toString();
		} else if (value instanceof Boolean) {
			return ((Boolean) value).toString();
		} else {
			return (String) value;
		}
	}

	@Override
	public int hashCode() {
		if (value == null) {
			return 31;
		}
		if (isIntegral(this)) {
			long value = getAsNumber().longValue();
			return (int) (value ^ (value >>> 32));
		}
		if (value instanceof Number) {
			long value = Double.doubleToLongBits(getAsNumber().doubleValue());
			return (int) (value ^ (value >>> 32));
		}
		return value.hashCode();
	}

	/**
	 * Returns the value as a boolean; other values are parsed from their
	 * string form using {@link Boolean#parseBoolean(String)}.
	 *
	 * @return The value as a boolean.
	 */
	public boolean getAsBoolean() {
		if (value instanceof Boolean) {
			return ((Boolean) value).booleanValue();
		}
		return Boolean.parseBoolean(getAsString());
	}

	/**
	 * Returns the value as a number; strings are wrapped in a lazily parsed number.
	 */
	public Number getAsNumber() {
		return value instanceof String ? new tj.LazilyParsedNumber((String) value) : (Number) value;
	}

}
