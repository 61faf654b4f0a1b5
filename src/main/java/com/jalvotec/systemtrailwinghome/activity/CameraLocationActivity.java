/*
 * Shows where a picture was taken. onCreate parses the "latitude" and "longitude" string extras
 * and requests the map asynchronously. onMapReady then adds a marker and centres the view only if
 * both values parsed.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.os.Bundle;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.jalvotec.systemtrailwinghome.R;

/**
 * 在地图上显示拍摄位置，extra "latitude"、"longitude" 为字符串
 */
public class CameraLocationActivity extends BaseActivity implements OnMapReadyCallback {
    private double latitude;
    private double longitude;
    /**
     * True only when both extras parsed; it stays false if either one is missing or not a number,
     * because the first failure jumps to the catch.
     */
    private boolean hasLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_camera_location);
        getTitleBar2().setTitleText(R.string.cameras_picture_map);
        try {
            latitude = Double.parseDouble(getIntent().getStringExtra("latitude"));
            longitude = Double.parseDouble(getIntent().getStringExtra("longitude"));
            hasLocation = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // Without a map fragment in the layout, onMapReady is never called.
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        if (!hasLocation) {
            return;
        }
        LatLng position = new LatLng(latitude, longitude);
        // The snippet shows the raw coordinates, e.g. "52.1,4.3", and zoom level 13 is applied in
        // the same camera move.
        googleMap.addMarker(new MarkerOptions().position(position).snippet(latitude + "," + longitude));
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 13f));
    }
}
