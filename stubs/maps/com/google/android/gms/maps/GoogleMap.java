// Stand-in for play-services-maps GoogleMap: keeps markers, circles, camera, map type and listeners; draws nothing.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap implements Marker.Host {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapClickListener { void onMapClick(LatLng latLng); }
    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface OnInfoWindowClickListener { void onInfoWindowClick(Marker marker); }
    public interface OnMyLocationButtonClickListener { boolean onMyLocationButtonClick(); }
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);
        View getInfoContents(Marker marker);
    }

    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f);
    private int mapType = MAP_TYPE_NORMAL;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMapClickListener mapClick;
    private OnMarkerClickListener markerClick;
    private OnInfoWindowClickListener infoWindowClick;
    private OnMyLocationButtonClickListener myLocationClick;
    private Marker infoWindowMarker;
    private View infoWindow;

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(this, options);
        markers.add(m);
        return m;
    }

    public Circle addCircle(CircleOptions options) {
        Circle c = new Circle(circles, options);
        circles.add(c);
        return c;
    }

    public void clear() {
        markers.clear();
        circles.clear();
        infoWindowMarker = null;
        infoWindow = null;
    }

    public void moveCamera(CameraUpdate update) {
        camera = new CameraPosition(update.target, Float.isNaN(update.zoom) ? camera.zoom : Math.max(2f, Math.min(21f, update.zoom)));
    }

    public CameraPosition getCameraPosition() { return camera; }
    public UiSettings getUiSettings() { return uiSettings; }
    public void setMapType(int type) { mapType = type; }
    public int getMapType() { return mapType; }
    /**
     * Ignores the flag here: no location layer is shown and no permission is checked, unlike the
     * real map, which throws SecurityException without location permission.
     */
    public void setMyLocationEnabled(boolean enabled) { }
    public void setInfoWindowAdapter(InfoWindowAdapter a) { infoWindowAdapter = a; }
    public void setOnMapClickListener(OnMapClickListener l) { mapClick = l; }
    public void setOnMarkerClickListener(OnMarkerClickListener l) { markerClick = l; }
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener l) { infoWindowClick = l; }
    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener l) { myLocationClick = l; }

    @Override
    public void showInfoWindow(Marker m) {
        if (!markers.contains(m)) return;
        infoWindowMarker = m;
        infoWindow = null;
        if (infoWindowAdapter != null) {
            infoWindow = infoWindowAdapter.getInfoWindow(m);
            if (infoWindow == null) infoWindow = infoWindowAdapter.getInfoContents(m);
        }
    }

    @Override
    public void remove(Marker m) {
        markers.remove(m);
        if (infoWindowMarker == m) infoWindowMarker = null;
    }

    // Test hooks: what the map holds, and the taps a user would make on it.
    public List<Marker> getMarkers() { return new ArrayList<>(markers); }
    public Marker getInfoWindowMarker() { return infoWindowMarker; }
    public View getInfoWindowView() { return infoWindow; }

    public void clickMap(LatLng latLng) {
        infoWindowMarker = null;
        if (mapClick != null) mapClick.onMapClick(latLng);
    }

    /** Unless the listener consumes the click, the map centres on the marker and opens its window. */
    public void clickMarker(Marker m) {
        if (markerClick != null && markerClick.onMarkerClick(m)) return;
        moveCamera(CameraUpdateFactory.newLatLng(m.getPosition()));
        showInfoWindow(m);
    }

    public void clickInfoWindow() {
        if (infoWindowMarker != null && infoWindowClick != null) infoWindowClick.onInfoWindowClick(infoWindowMarker);
    }

    public boolean clickMyLocationButton() {
        return myLocationClick != null && myLocationClick.onMyLocationButtonClick();
    }
}
