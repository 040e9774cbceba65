/*
 * Handles the server reply to a report upload. When the reply carries no error and the body's
 * success flag is true, it deletes the local file of every report in the list. A JSONException
 * raised while reading the flag is caught, and then nothing is deleted.
 */
package reporting;

import app.async.InstrumentUtils;

import gateway.ApiResponse;
import gateway.GatewayClient;

import java.util.ArrayList;
import java.util.Iterator;

import mt.k_2;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportUploadCallback implements GatewayClient.Callback
{
    public final ArrayList<AccountAlertsViewModel> $validReports;
    
    public ReportUploadCallback(final ArrayList<AccountAlertsViewModel> $validReports) {
        super();
        this.$validReports = $validReports;
    }
    
    @Override
    public final void onResponse(final ApiResponse apiResponse) {
        final Iterable $validReports = this.$validReports;
        k_2.h("$validReports", $validReports);
        try {
            if (apiResponse.error == null) {
                final JSONObject body = apiResponse.body;
                Boolean success;
                if (body == null) {
                    success = null;
                }
                else {
                    // getBoolean throws JSONException when the key is missing or not a boolean.
                    // The catch below swallows it, so no files are deleted.
                    success = body.getBoolean("success");
                }
                if (k_2.c((Object)success, (Object)Boolean.TRUE)) {
                    final Iterator iterator = $validReports.iterator();
                    while (iterator.hasNext()) {
                        // Every report in the captured list is deleted, not only those the reply
                        // mentions. Deletion runs in list order.
                        InstrumentUtils.deleteFile(((AccountAlertsViewModel)iterator.next()).filename);
                    }
                }
            }
        }
        catch (JSONException ex) {}
    }
}
