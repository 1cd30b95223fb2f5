package com.ixretro.zsay;

/**
 * Custom permission names declared by the com.ixretro.zsay package; each value must match its
 * manifest declaration exactly.
 */
public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.ixretro.zsay.permission.JPUSH_MESSAGE";

        public static final String MIPUSH_RECEIVE = "com.ixretro.zsay.permission.MIPUSH_RECEIVE";

        public static final String PROCESS_PUSH_MSG = "com.ixretro.zsay.permission.PROCESS_PUSH_MSG";

        public static final String PUSH_PROVIDER = "com.ixretro.zsay.permission.PUSH_PROVIDER";

        public static final String PUSH_WRITE_PROVIDER = "com.ixretro.zsay.permission.PUSH_WRITE_PROVIDER";

        public static final String bridge = "com.ixretro.zsay.andpermission.bridge";
    }
}
