/*
 * Stand-in for the camera vendor's native SDK (com.jni, a device; not obtainable): the licence
 * tools. The local licence check never passes here (checkLic10 never returns 0), so a camera is
 * only accepted through the licence server, whose stand-in always refuses.
 */
package com.jni;

import android.content.Context;

public class I4ToolApi {
    private static final I4ToolApi INSTANCE = new I4ToolApi();

    public final I4Tool gI4Tool = new I4Tool();

    public static I4ToolApi getInstance() {
        return INSTANCE;
    }

    public void initApi(Context context, String path, int level) {
    }

    public static class I4Tool {
        public int checkLic10(byte[] license, int length, String key) {
            return -1;
        }

        public String checkLic15(byte[] license, int length) {
            StringBuilder hex = new StringBuilder();
            for (int i = 0; i < length; i++) {
                hex.append(String.format("%02x", license[i]));
            }
            return hex.toString();
        }

        public int getLic15(byte[] binLic, int length, String licBinStr) {
            return -1;
        }
    }
}
