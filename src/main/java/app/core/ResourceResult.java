package app.core;

import com.google.android.gms.common.api.Status;

/**
 * Resource result combining a status with the loaded resource and the source it came from.
 */
public final class ResourceResult implements wd.e_2 {

  public final Status status;
  public final int sourceType;
  public final ResourceBlob blob;
  public final f3.f_2 extra;

  /**
   * Fields are stored as given with no checks, so blob and extra may be null.
   */
  public ResourceResult(Status status,
                        int sourceType,
                        ResourceBlob blob,
                        f3.f_2 extra) {
    this.status = status;
    this.sourceType = sourceType;
    this.blob = blob;
    this.extra = extra;
  }

  @Override
  public final Status C() {
    return status;
  }

  // 0 = network, 1 = saved file on disk, 2 = default resource.
  public final String getSourceName() {
    int i = sourceType;
    if (i == 0) {
      return "Network";
    }
    if (i == 1) {
      return "Saved file on disk";
    }
    // Any sourceType outside 0 to 2 throws, so only the three listed values are valid.
    if (i != 2) {
      throw new IllegalStateException("Resource source is unknown.");
    }
    return "Default resource";
  }

  }
