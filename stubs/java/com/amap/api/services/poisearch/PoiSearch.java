// Stand-in for AMap's search SDK (com.amap.api.services.poisearch.PoiSearch); the real one asks AMap's
// servers (here: error 1804). Searches the places listed in the app asset amap_location.properties
// (poi.<n>=name|type|latitude|longitude|address): a place matches when the keyword is in its name or
// address and the type is in its type (empty ones match all), within the bound's radius if one is
// set, nearest first. The page asked for is handed to the listener on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.LocationSetting;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class PoiSearch {

    public interface OnPoiSearchListener {
        default void onPoiSearched(PoiResult result, int rCode) {
        }

        default void onPoiItemSearched(PoiItem item, int rCode) {
        }

        default void onPoiItemDetailSearched(PoiItemDetail detail, int rCode) {
        }
    }

    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageNum;
        private int pageSize = 20;
        private boolean limitDiscount;
        private boolean limitGroupbuy;

        public Query(String query, String category, String city) {
            this.query = query == null ? "" : query;
            this.category = category == null ? "" : category;
            this.city = city == null ? "" : city;
        }

        public String getQueryString() {
            return query;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = Math.max(0, pageNum);
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = Math.max(1, pageSize);
        }

        public int getPageSize() {
            return pageSize;
        }

        /** Kept for the old API; the stand-in's places carry no discount/group-buy data. */
        public void setLimitDiscount(boolean limitDiscount) {
            this.limitDiscount = limitDiscount;
        }

        public void setLimitGroupbuy(boolean limitGroupbuy) {
            this.limitGroupbuy = limitGroupbuy;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Query)) {
                return false;
            }
            Query other = (Query) o;
            return query.equals(other.query) && category.equals(other.category) && city.equals(other.city)
                    && pageSize == other.pageSize && limitDiscount == other.limitDiscount
                    && limitGroupbuy == other.limitGroupbuy;
        }

        @Override
        public int hashCode() {
            return Objects.hash(query, category, city, pageSize, limitDiscount, limitGroupbuy);
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return radius;
        }
    }

    private final Context context;
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PoiSearch(Context context, Query query) throws AMapException {
        if (!ServiceSettings.isPrivacyAccepted()) {
            throw new AMapException("privacy not agreed (ServiceSettings)");
        }
        this.context = context;
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    /**
     * Unlike the real SDK, which queries AMap's servers off the calling thread, this stub runs the
     * whole search synchronously on the caller's thread and posts only the callback; it always
     * reports code 1000 and never an error code.
     */
    public void searchPOIAsyn() {
        final PoiResult result = search();
        handler.post(() -> {
            if (listener != null) {
                listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    private PoiResult search() {
        List<PoiItem> found = new ArrayList<>();
        for (int n = 1; ; n++) {
            String entry = LocationSetting.get(context, "poi." + n);
            if (entry == null) {
                break;
            }
            String[] parts = entry.split("\\|", -1);
            if (parts.length < 4) {
                continue;
            }
            String name = parts[0];
            String type = parts[1];
            String address = parts.length > 4 ? parts[4] : "";
            LatLonPoint point = new LatLonPoint(Double.parseDouble(parts[2]), Double.parseDouble(parts[3]));
            // The query's city is never read here, while the real service takes it into account
            // when it searches.
            String keyword = query.getQueryString();
            if (!keyword.isEmpty() && !name.contains(keyword) && !address.contains(keyword)) {
                continue;
            }
            if (!query.getCategory().isEmpty() && !type.contains(query.getCategory())) {
                continue;
            }
            PoiItem item = new PoiItem(String.valueOf(n), point, name, address);
            if (bound != null && bound.getCenter() != null) {
                double distance = bound.getCenter().distanceTo(point);
                if (distance > bound.getRange()) {
                    continue;
                }
                item.setDistance((int) Math.round(distance));
            }
            found.add(item);
        }
        if (bound != null && bound.distanceSort) {
            Collections.sort(found, (a, b) -> Integer.compare(a.getDistance(), b.getDistance()));
        }
        int size = query.getPageSize();
        int pageCount = (found.size() + size - 1) / size;
        // pages count from 0 in the old API and 1 in the new; both start at the first page
        int page = Math.max(0, query.getPageNum() - 1);
        ArrayList<PoiItem> pageItems = new ArrayList<>();
        for (int i = page * size; i < Math.min(found.size(), (page + 1) * size); i++) {
            pageItems.add(found.get(i));
        }
        // The real SDK can fill the suggestion cities when a keyword search in a city finds
        // nothing; this stub always gives an empty list.
        return new PoiResult(query, pageItems, pageCount, new ArrayList<SuggestionCity>());
    }
}
