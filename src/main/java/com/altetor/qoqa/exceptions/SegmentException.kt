/*
 * Exception naming the property that was null.
 */
package com.altetor.qoqa.exceptions

class SegmentException(property: String): Exception("Segment error: property should not be null on $property")
