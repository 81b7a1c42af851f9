/*
 * Holds the ad SDK's custom permission name as a constant.
 */
package com.lorlelia.relics;

public final class Manifest {
    public static final class permission {
        public static final String TT_PANGOLIN = "com.lorlelia.relics.openadsdk.permission.TT_PANGOLIN";
    }
}
