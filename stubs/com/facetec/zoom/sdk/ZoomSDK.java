/*
 * Stand-in for the vendor face-liveness SDK (FaceTec ZoomSDK), which no registry serves. It has only the
 * three calls FaceTecTool makes. No face can be enrolled with it, so no user is ever enrolled and the
 * deletes have nothing to remove.
 */
package com.facetec.zoom.sdk;

import android.content.Context;

public class ZoomSDK {

    public static void deleteAllEnrollments(Context context) {
    }

    public static void deleteUser(Context context, String userId) {
    }

    public static boolean isUserEnrolled(Context context, String userId) {
        return false;
    }
}
