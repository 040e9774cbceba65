/*
 * Field-free concrete BaseModel; TypeEntry uses its class as the key of every entry.
 */
package model;

public final class DefaultModel extends BaseModel {
}
