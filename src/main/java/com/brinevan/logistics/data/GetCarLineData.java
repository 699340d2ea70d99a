/*
 * Holds a route for one vehicle: start and end coordinates plus a list of Cargps points, all kept
 * as strings. Setters store null or empty input as the empty string, and getters repeat the same
 * check, so the coordinate getters never return null, even for a field that was never set. The
 * point list itself is stored and returned as given, with no such default.
 */
package com.brinevan.logistics.data;

import android.text.TextUtils;

import java.util.List;

public class GetCarLineData extends BaseData
{
    private List<Cargps> cargps;
    private String endLatitude;
    private String endLongitude;
    private String startLatitude;
    private String startLongitude;

    public List<Cargps> getCargps()
    {
        return cargps;
    }

    public void setCargps(List<Cargps> cargps)
    {
        this.cargps = cargps;
    }

    public String getStartLongitude()
    {
        // Checking on read covers fields still at their default null; for example, a fresh object
        // gives "" here rather than null.
        return !TextUtils.isEmpty(startLongitude) ? startLongitude : "";
    }

    public String getStartLatitude()
    {
        return !TextUtils.isEmpty(startLatitude) ? startLatitude : "";
    }


    public String getEndLongitude()
    {
        return !TextUtils.isEmpty(endLongitude) ? endLongitude : "";
    }

    public String getEndLatitude()
    {
        return !TextUtils.isEmpty(endLatitude) ? endLatitude : "";
    }

    public void setStartLongitude(String startLongitude)
    {
        // TextUtils.isEmpty is true for both null and "", so setStartLongitude(null) and
        // setStartLongitude("") both store "".
        if (!TextUtils.isEmpty(startLongitude))
        {
            this.startLongitude = startLongitude;
        }
        else
        {
            this.startLongitude = "";
        }
    }

    public void setStartLatitude(String startLatitude)
    {
        if (!TextUtils.isEmpty(startLatitude))
        {
            this.startLatitude = startLatitude;
        }
        else
        {
            this.startLatitude = "";
        }
    }

    public void setEndLongitude(String endLongitude)
    {
        if (!TextUtils.isEmpty(endLongitude))
        {
            this.endLongitude = endLongitude;
        }
        else
        {
            this.endLongitude = "";
        }
    }

    public void setEndLatitude(String endLatitude)
    {
        if (!TextUtils.isEmpty(endLatitude))
        {
            this.endLatitude = endLatitude;
        }
        else
        {
            this.endLatitude = "";
        }
    }


    /**
     * Holds one recorded point. Like the outer coordinates, its getters map null to "", and as a
     * non-static inner class it needs an enclosing GetCarLineData to be created.
     */
    public class Cargps
    {
        private String latitude;
        private String longitude;

        public String getLongitude()
        {
            return !TextUtils.isEmpty(longitude) ? longitude : "";
        }

        public String getLatitude()
        {
            return !TextUtils.isEmpty(latitude) ? latitude : "";
        }

        public void setLongitude(String longitude)
        {
            if (!TextUtils.isEmpty(longitude))
            {
                this.longitude = longitude;
            }
            else
            {
                this.longitude = "";
            }
        }

        public void setLatitude(String latitude)
        {
            if (!TextUtils.isEmpty(latitude))
            {
                this.latitude = latitude;
            }
            else
            {
                this.latitude = "";
            }
        }

    }
}
