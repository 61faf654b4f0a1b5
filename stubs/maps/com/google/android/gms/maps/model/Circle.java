// Stand-in for play-services-maps Circle: a circle kept by its map (drawn nowhere).
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Circle {
    private final Collection<Circle> owner;
    private final LatLng center;
    private final double radius;

    public Circle(Collection<Circle> owner, CircleOptions o) {
        this.owner = owner;
        center = o.center;
        radius = o.radius;
    }

    public LatLng getCenter() { return center; }
    public double getRadius() { return radius; }
    public void remove() { owner.remove(this); }
}
