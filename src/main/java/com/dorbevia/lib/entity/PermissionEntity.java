/*
 * Describes one permission entry as an int icon, a permission string, a display name and an int
 * status that is compared against the three constants. All fields are mutable, and the status
 * defaults to NO_AUTHORIZATION unless it is supplied.
 */
package com.dorbevia.lib.entity;

public class PermissionEntity {

    public static final int NO_AUTHORIZATION = -1;
    public static final int NOT_ALLOWED = 1;
    public static final int ALLOWED = 2;
    /**
     * 权限icon
     */
    private int permissionIcon;
    /**
     * 权限对应的名称
     */
    private String permission;
    /**
     * 权限名称
     */
    private String permissionName;
    /**
     * 权限状态 -1没有授权    1未通过  2已通过
     */
    private int permissionStatus;

    /**
     * Leaves the status at NO_AUTHORIZATION (-1), so a new entry reads as unauthorized until
     * setPermissionStatus is called.
     */
    public PermissionEntity(int permissionIcon, String permission, String permissionName) {
        this.permissionIcon = permissionIcon;
        this.permission = permission;
        this.permissionName = permissionName;
        this.permissionStatus = NO_AUTHORIZATION;
    }

    /**
     * Stores permissionStatus as given. A value other than -1, 1 or 2 is kept and matches none of
     * the constants.
     */
    public PermissionEntity(int permissionIcon, String permission, String permissionName, int permissionStatus) {
        this.permissionIcon = permissionIcon;
        this.permission = permission;
        this.permissionName = permissionName;
        this.permissionStatus = permissionStatus;
    }


    public String getPermissionName() {
        return permissionName;
    }

    public void setPermissionName(String permissionName) {
        this.permissionName = permissionName;
    }

    public int getPermissionIcon() {
        return permissionIcon;
    }

    public void setPermissionIcon(int permissionIcon) {
        this.permissionIcon = permissionIcon;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    /**
     * Returns the int code; compare it with the constants above.
     */
    public int getPermissionStatus() {
        return permissionStatus;
    }

    /**
     * Has the same lack of a range check as the four-argument constructor, so callers should pass
     * one of the constants.
     */
    public void setPermissionStatus(int permissionStatus) {
        this.permissionStatus = permissionStatus;
    }

    @Override
    public String toString() {
        return "PermissionEntity{" +
                "permissionIcon=" + permissionIcon +
                ", permission='" + permission + '\'' +
                ", permissionName='" + permissionName + '\'' +
                ", permissionStatus=" + permissionStatus +
                '}';
    }
}
