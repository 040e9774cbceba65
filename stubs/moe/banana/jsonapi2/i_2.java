// Stand-in for moshi-jsonapi (not served here): the JsonApi annotation's policy values.
package moe.banana.jsonapi2;

public enum i_2 {
    SERIALIZATION_AND_DESERIALIZATION,
    SERIALIZATION_ONLY,
    DESERIALIZATION_ONLY
}
