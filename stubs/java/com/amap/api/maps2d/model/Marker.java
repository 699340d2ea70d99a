// Stand-in for AMap's 2D map SDK (com.amap.api.maps2d.model.Marker): a marker on a map, kept by its map.
package com.amap.api.maps2d.model;

public final class Marker extends BasePointOverlay {

    private final Overlays owner;
    private final String id;
    private LatLng position;
    private String title;
    private String snippet;
    private boolean visible;
    private final boolean draggable;
    private final float anchorU;
    private final float anchorV;

    public Marker(Overlays owner, String id, MarkerOptions options) {
        this.owner = owner;
        this.id = id;
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        visible = options.visible;
        draggable = options.draggable;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
    }

    public String getId() {
        return id;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public void setPosition(LatLng position) {
        this.position = position;
        owner.onChanged();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        owner.onChanged();
    }

    public boolean isDraggable() {
        return draggable;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public void showInfoWindow() {
        owner.onShowInfoWindow(this);
    }

    @Override
    public void remove() {
        owner.onRemoved(this);
    }
}
