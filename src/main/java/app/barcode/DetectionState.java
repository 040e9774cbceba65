/*
 * Groups a detector, its result, two DialogState ends and an enabled flag as mutable public
 * fields; enabled is boxed and can be null.
 */
package app.barcode;

public final class DetectionState {
    public DetectorInfo detector;
    public BarcodeResultHolder result;
    public DialogState start;
    public DialogState end;
    public Boolean enabled;
}
