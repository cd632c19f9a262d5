/*
 * Reports a permission request's outcome: a grant, or a list of permission strings on denial.
 */
package com.dorbevia.lib.listener;

import java.util.List;

public interface IPermissionListener {

    void onGranted();

    void onDenied(List<String> permission);
}
