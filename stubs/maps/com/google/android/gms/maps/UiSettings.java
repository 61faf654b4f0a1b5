// Stand-in for play-services-maps UiSettings: the switches of the map's built-in controls.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean zoomControls = true, mapToolbar = true;

    public void setZoomControlsEnabled(boolean b) { zoomControls = b; }
    public boolean isZoomControlsEnabled() { return zoomControls; }
    public void setMapToolbarEnabled(boolean b) { mapToolbar = b; }
    public boolean isMapToolbarEnabled() { return mapToolbar; }
}
