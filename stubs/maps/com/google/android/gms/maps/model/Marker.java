// Stand-in for play-services-maps Marker: a marker kept by its map (drawn nowhere).
package com.google.android.gms.maps.model;

public final class Marker {
    /** What the owning map does when a marker asks to show its window or leave. */
    public interface Host {
        void showInfoWindow(Marker m);
        void remove(Marker m);
    }

    private final Host host;
    private LatLng position;
    private final String title;
    private String snippet;
    private Object tag;

    public Marker(Host host, MarkerOptions o) {
        if (o.position == null) throw new IllegalArgumentException("no position");
        this.host = host;
        position = o.position;
        title = o.title;
        snippet = o.snippet;
    }

    public LatLng getPosition() { return position; }
    public void setPosition(LatLng p) { if (p == null) throw new IllegalArgumentException("null position"); position = p; }
    public String getTitle() { return title; }
    public String getSnippet() { return snippet; }
    public void setSnippet(String s) { snippet = s; }
    public Object getTag() { return tag; }
    public void setTag(Object t) { tag = t; }
    public void showInfoWindow() { host.showInfoWindow(this); }
    public void remove() { host.remove(this); }
}
