// Stand-in for AMap's 2D map SDK (com.amap.api.maps2d.MapView); the real view draws tiles fetched from
// AMap's servers. This view keeps its AMap's state and draws circles, lines and markers on a plain
// background (Web-Mercator projection around the camera); a tap near a marker is a marker click (which
// opens its info window unless the listener handles it), a tap elsewhere a map click, and a tap on the
// info window an info-window click. onCreate reports the map loaded.
package com.amap.api.maps2d;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.LocationSetting;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.Circle;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.Polyline;

public class MapView extends FrameLayout {

    private static final float MARKER_RADIUS = 14f;

    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Marker infoMarker;
    private View infoWindow;
    private float downX;
    private float downY;

    public MapView(Context context) {
        super(context);
        init();
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        setClickable(true);
        setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        post(() -> {
            if (map.mapLoadedListener != null) {
                map.mapLoadedListener.onMapLoaded();
            }
        });
    }

    /**
     * Empty here, like onPause and onSaveInstanceState, unlike the SDK's MapView, whose lifecycle
     * calls drive its map rendering and saved state.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        hideInfoWindow();
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    int mapWidth() {
        return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    int mapHeight() {
        return getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
    }

    private float screenX(LatLng point, CameraPosition camera) {
        return (float) (Mercator.x(point.longitude, camera.zoom) - Mercator.x(camera.target.longitude, camera.zoom)) + mapWidth() / 2f;
    }

    private float screenY(LatLng point, CameraPosition camera) {
        return (float) (Mercator.y(point.latitude, camera.zoom) - Mercator.y(camera.target.latitude, camera.zoom)) + mapHeight() / 2f;
    }

    private LatLng toLatLng(float x, float y) {
        CameraPosition camera = map.getCameraPosition();
        return Mercator.toLatLng(Mercator.x(camera.target.longitude, camera.zoom) + x - mapWidth() / 2f,
                Mercator.y(camera.target.latitude, camera.zoom) + y - mapHeight() / 2f, camera.zoom);
    }

    Marker infoWindowMarker() {
        return infoMarker;
    }

    void showInfoWindow(final Marker marker, View window) {
        hideInfoWindow();
        if (window == null) {
            TextView text = new TextView(getContext());
            text.setBackgroundColor(Color.WHITE);
            text.setTextColor(Color.BLACK);
            text.setPadding(16, 8, 16, 8);
            String title = marker.getTitle() == null ? "" : marker.getTitle();
            text.setText(marker.getSnippet() == null ? title : title + "\n" + marker.getSnippet());
            window = text;
        }
        infoMarker = marker;
        infoWindow = window;
        if (window.getParent() instanceof ViewGroup) {
            ((ViewGroup) window.getParent()).removeView(window);
        }
        window.setOnClickListener(v -> {
            if (map.infoWindowClickListener != null) {
                map.infoWindowClickListener.onInfoWindowClick(marker);
            }
        });
        addView(window, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        placeInfoWindow();
    }

    void hideInfoWindow() {
        if (infoWindow != null) {
            removeView(infoWindow);
        }
        infoWindow = null;
        infoMarker = null;
    }

    private void placeInfoWindow() {
        if (infoWindow == null || infoMarker == null || infoMarker.getPosition() == null) {
            return;
        }
        CameraPosition camera = map.getCameraPosition();
        infoWindow.setTranslationX(screenX(infoMarker.getPosition(), camera) - infoWindow.getMeasuredWidth() / 2f);
        infoWindow.setTranslationY(screenY(infoMarker.getPosition(), camera) - infoWindow.getMeasuredHeight() - 2 * MARKER_RADIUS);
    }

    /**
     * Only taps are handled, so dragging and pinching never move or zoom the camera as they would
     * in the SDK's map view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    onTap(event.getX(), event.getY());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void onTap(float x, float y) {
        CameraPosition camera = map.getCameraPosition();
        Marker hit = null;
        float best = 3 * MARKER_RADIUS;
        for (Marker marker : map.getMapScreenMarkers()) {
            if (!marker.isVisible() || marker.getPosition() == null) {
                continue;
            }
            float d = (float) Math.hypot(screenX(marker.getPosition(), camera) - x, screenY(marker.getPosition(), camera) - y);
            if (d <= best) {
                best = d;
                hit = marker;
            }
        }
        if (hit != null) {
            boolean handled = map.markerClickListener != null && map.markerClickListener.onMarkerClick(hit);
            if (!handled) {
                hit.showInfoWindow();
            }
        } else if (map.mapClickListener != null) {
            map.mapClickListener.onMapClick(toLatLng(x, y));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placeInfoWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CameraPosition camera = map.getCameraPosition();
        double metresPerPixel = 156543.03392 * Math.cos(Math.toRadians(camera.target.latitude)) / Math.pow(2, camera.zoom);
        for (Circle circle : map.circles()) {
            if (circle.getCenter() == null) {
                continue;
            }
            float cx = screenX(circle.getCenter(), camera);
            float cy = screenY(circle.getCenter(), camera);
            float r = (float) (circle.getRadius() / metresPerPixel);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(circle.getFillColor());
            canvas.drawCircle(cx, cy, r, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(circle.getStrokeColor());
            paint.setStrokeWidth(circle.getStrokeWidth());
            canvas.drawCircle(cx, cy, r, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        // Each line is drawn solid even when isDottedLine is true.
        for (Polyline line : map.polylines()) {
            if (!line.isVisible() || line.getPoints().isEmpty()) {
                continue;
            }
            Path path = new Path();
            boolean first = true;
            for (LatLng point : line.getPoints()) {
                if (first) {
                    path.moveTo(screenX(point, camera), screenY(point, camera));
                    first = false;
                } else {
                    path.lineTo(screenX(point, camera), screenY(point, camera));
                }
            }
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            canvas.drawPath(path, paint);
        }
        // Every marker is the same red dot centred on its position; its icon and its anchor are
        // not used, unlike the SDK, which draws the icon at the anchor.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
        for (Marker marker : map.getMapScreenMarkers()) {
            if (marker.isVisible() && marker.getPosition() != null) {
                canvas.drawCircle(screenX(marker.getPosition(), camera), screenY(marker.getPosition(), camera), MARKER_RADIUS, paint);
            }
        }
        // The own position is a small blue dot at the location last stored by LocationSetting,
        // read again on each draw.
        if (map.isMyLocationEnabled()) {
            AMapLocation me = LocationSetting.read(getContext(), false);
            if (me.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
                LatLng point = new LatLng(me.getLatitude(), me.getLongitude());
                canvas.drawCircle(screenX(point, camera), screenY(point, camera), MARKER_RADIUS / 2, paint);
            }
        }
        placeInfoWindow();
    }
}
