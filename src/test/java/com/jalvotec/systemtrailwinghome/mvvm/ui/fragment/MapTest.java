/*
 * Checks the Map tab's pins against cameras seeded on the test server, covering cameras the user
 * owns and cameras shared with them. It seeds a shared camera with permission "1" and one without,
 * then checks which of them get pins and where the map centres. It then moves a camera on the
 * server, presses refresh and waits for the pin to follow. Finally it opens a pin's info window to
 * reach the cloud-files screen with that camera selected.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.fragment;

import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.jalvotec.systemtrailwinghome.AppTest;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.activity.AccountTest;
import com.jalvotec.systemtrailwinghome.activity.MainActivity;
import com.jalvotec.systemtrailwinghome.entity.CameraManageCurrentCameraMsg;
import com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraCloudFileActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import backend.DeviceApi;

import static com.jalvotec.systemtrailwinghome.mvvm.ui.fragment.AlbumsTest.signIn;
import static org.junit.Assert.assertEquals;

/** The Map tab's pins, from the cameras the server holds for the account. */
@Config(shadows = AccountTest.PlayServices.class) // a phone with Google Play services: the Map tab opens only then
public class MapTest extends AppTest {
    /**
     * Each pin reads as title plus latitude and longitude, in the order the map returns its
     * markers.
     */
    private static List<String> pins(GoogleMap map) {
        List<String> pins = new ArrayList<>();
        for (Marker m : map.getMarkers()) pins.add(m.getTitle() + " " + m.getPosition().latitude + "," + m.getPosition().longitude);
        return pins;
    }

    @Test
    public void theMapShowsAPinPerCameraAndAPinsWindowOpensItsCloudPhotos() {
        account("ann@example.com", "secret1");
        // The second account is needed as owner of the cameras shared with the signed-in user.
        account("bob@example.com", "secret1");
        server().seed("{cameras: [{serial: 'A1', owner: 'ann@example.com', name: 'Gate', lat: 45.5, lng: -73.25},"
                + "{serial: 'B1', owner: 'bob@example.com', name: 'Barn', lat: 46.5, lng: -74.5},"
                + "{serial: 'B2', owner: 'bob@example.com', name: 'Yard', lat: 47.5, lng: -75.5}],"
                + "shares: [{serial: 'B1', guest: 'ann@example.com', permiss: '1'}, {serial: 'B2', guest: 'ann@example.com'}]}");
        MainActivity main = signIn();
        click(main, R.id.main_map_layout);
        // Markers arrive only after the server reply, so the test waits for the map and for
        // exactly two pins.
        waitUntil(() -> main.map.getGoogleMap() != null && main.map.getGoogleMap().getMarkers().size() == 2);
        GoogleMap map = main.map.getGoogleMap();
        // a visitor sees a shared camera only with the location permission ("1")
        assertEquals(List.of("Gate 45.5,-73.25", "Barn 46.5,-74.5"), pins(map));
        assertEquals(new LatLng(45.5, -73.25), map.getCameraPosition().target); // centred on the user's own camera

        // Changes only the server copy; the pin keeps its old place until refresh asks again.
        server().area(DeviceApi.class).bySerial("A1").lat = 44.5; // the camera moved
        main.map.getView().findViewById(R.id.ivRefresh).performClick();
        // The Gate pin is still first after refresh, now at latitude 44.5.
        waitUntil(() -> pins(map).get(0).equals("Gate 44.5,-73.25"));

        Marker gate = map.getMarkers().get(0);
        map.clickMarker(gate);
        assertEquals("Gate", ((TextView) map.getInfoWindowView().findViewById(R.id.title)).getText().toString());
        // Clicking the info window opens CameraCloudFileActivity with the pin's camera made
        // current.
        map.clickInfoWindow();
        next(CameraCloudFileActivity.class);
        assertEquals("A1", CameraManageCurrentCameraMsg.getInstance().getSerial());
    }
}
