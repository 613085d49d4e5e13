// Replacement for the host framework's U8PermissionInfo (stubs/, not this plug-in's code): a
// permission, with the title that the protocol dialog shows for it and its group.
package com.u8.sdk.permission;

public class U8PermissionInfo {

    private final String name;
    final String title;
    final String group;

    public U8PermissionInfo(String name, String title, String group) {
        this.name = name;
        this.title = title;
        this.group = group;
    }

    public String getName() {
        return name;
    }
}
