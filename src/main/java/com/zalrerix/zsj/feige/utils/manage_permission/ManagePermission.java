/*
 * Tests whether a permission-point ID is granted. The check can use the static list set by
 * setMyPermissions, or a list or single value that the caller passes in. The static list is shared
 * by every caller and is replaced whole on each set. The one-argument canIUse returns false until
 * a non-empty list has been set.
 */
package com.zalrerix.zsj.feige.utils.manage_permission;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ManagePermission {
    private static List<String> myPermissions = new ArrayList<>();

    public static void setMyPermissions(List<String> list) {
        // The list is replaced before the empty check, so passing null or an empty list clears any
        // permissions set earlier.
        myPermissions = new ArrayList<>();
        if (list == null || list.size() == 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            // String.valueOf turns a null element into the text "null".
            myPermissions.add(String.valueOf(list.get(i)));
        }
    }

    public static boolean canIUse(String quanxianId) {
        if (TextUtils.isEmpty(quanxianId)) {
            return false;
        }
        // An empty or null ID has already returned false, so contains here only matches exact
        // text.
        if (myPermissions == null || myPermissions.size() == 0) {
            return false;
        }
        return myPermissions.contains(quanxianId);
    }

    /**
     * 某一个权限点是否有权限
     *
     * @param quanxianId    权限点id
     * @param hasPermission 当前用户有的权限
     */
    public static boolean canIUse(String quanxianId, String hasPermission) {
        // Only exact equality counts: ("900000001", "900000001") gives true, and a null or
        // different quanxianId gives false.
        if (TextUtils.isEmpty(hasPermission)) {
            return false;
        }
        return hasPermission.equals(quanxianId);
    }

    /**
     * 某一个权限点是否有权限
     *
     * @param quanxianId    权限点id
     * @param hasPermission 当前用户有的权限
     */
    public static boolean canIUse(String quanxianId, List<String> hasPermission) {
        if (hasPermission != null && hasPermission.size() > 0) {
            return hasPermission.contains(quanxianId);
        } else {
            return false;
        }
    }
}
