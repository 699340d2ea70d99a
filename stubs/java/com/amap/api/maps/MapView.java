// Stand-in for AMap's 3D map SDK (com.amap.api.maps.MapView); the real view renders with native GL
// and fetches tiles from AMap. This view keeps its AMap's state and draws the lines and markers on a
// plain background (Web-Mercator projection around the camera); a marker's info window is shown as
// a child view above the marker.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

public class MapView extends FrameLayout {

    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Marker infoMarker;
    private View infoWindow;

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
        setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
    }

    public AMap getMap() {
        return map;
    }

    /**
     * Does nothing in this stub, as do onResume, onPause and onSaveInstanceState, while the SDK's
     * view needs onCreate before its map is shown and uses the other calls to pause, resume and
     * save its rendering.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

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

    /**
     * Only the camera's target and zoom are used here; tilt and bearing are ignored, whereas the
     * SDK's projection turns and tilts the map by them.
     */
    private float screenX(LatLng point, CameraPosition camera) {
        return (float) (Mercator.x(point.longitude, camera.zoom) - Mercator.x(camera.target.longitude, camera.zoom)) + mapWidth() / 2f;
    }

    private float screenY(LatLng point, CameraPosition camera) {
        return (float) (Mercator.y(point.latitude, camera.zoom) - Mercator.y(camera.target.latitude, camera.zoom)) + mapHeight() / 2f;
    }

    Marker infoWindowMarker() {
        return infoMarker;
    }

    void showInfoWindow(Marker marker, View window) {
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
        infoWindow.setTranslationY(screenY(infoMarker.getPosition(), camera) - infoWindow.getMeasuredHeight() - 40);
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
        paint.setStyle(Paint.Style.STROKE);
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
            // Every line is drawn solid, even when its options ask for a dotted line, unlike the
            // SDK, which draws a dotted line.
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        // Each visible marker is drawn as a fixed blue dot of radius 14 centred on its position.
        // The icon and anchor are ignored, whereas the SDK draws the marker's icon placed by its
        // anchor.
        for (Marker marker : map.getMapScreenMarkers()) {
            if (marker.isVisible() && marker.getPosition() != null) {
                canvas.drawCircle(screenX(marker.getPosition(), camera), screenY(marker.getPosition(), camera), 14, paint);
            }
        }
        placeInfoWindow();
    }
}
