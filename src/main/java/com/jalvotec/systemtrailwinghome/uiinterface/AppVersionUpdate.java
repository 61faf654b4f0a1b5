/*
 * Receives an AppVersion through getVersion for the implementer to act on.
 */
package com.jalvotec.systemtrailwinghome.uiinterface;

import com.jalvotec.systemtrailwinghome.entity.AppVersion;

public interface AppVersionUpdate {
    void getVersion(AppVersion appVersion);
}
