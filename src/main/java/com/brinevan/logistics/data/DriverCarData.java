/*
 * Wraps a list of driver records and exposes it like an adapter source. getCount and getItem read
 * the list, removeData shrinks it in place, and the inner driversBase class holds one driver's
 * string fields.
 */
package com.brinevan.logistics.data;

import java.util.List;

public class DriverCarData extends BaseData
{
    private String count;
    private List<driversBase> drivers;

    public void setCount(String count)
    {
        this.count = count;
    }

    public List<driversBase> getDrivers()
    {
        return drivers;
    }

    public void setDrivers(List<driversBase> drivers)
    {
        this.drivers = drivers;
    }

    public int getCount()
    {
        // The result comes from the list, not the count field: a null list gives 0, and a
        // three-driver list gives 3.
        return drivers == null ? 0 : drivers.size();
    }

    public Object getItem(int position)
    {
        // Returns null when no list is set or when position is at or past the end. Only the upper
        // bound is checked, so position must not be negative.
        return drivers != null && position < drivers.size() ? drivers.get(position) : null;
    }

    public void removeData(int p)
    {
        // Expects a list to be set and a valid index. Removing shifts later drivers down by one,
        // so the positions given to getItem move after each call.
        drivers.remove(p);
    }

    public class driversBase
    { private String RUWNUM;
        private String driverCid;
        private String driverId;
        private String driverMobile;
        private String driverName;

        public String getRUWNUM()
        {
            return RUWNUM;
        }

        public void setRUWNUM(String RUWNUM)
        {
            this.RUWNUM = RUWNUM;
        }

        public String getDriverName()
        {
            return driverName;
        }

        public void setDriverName(String driverName)
        {
            this.driverName = driverName;
        }

        public String getDriverId()
        {
            return driverId;
        }

        public void setDriverId(String driverId)
        {
            this.driverId = driverId;
        }

        public String getDriverMobile()
        {
            return driverMobile;
        }

        public void setDriverMobile(String driverMobile)
        {
            this.driverMobile = driverMobile;
        }

        public String getDriverCid()
        {
            return driverCid;
        }

        public void setDriverCid(String driverCid)
        {
            this.driverCid = driverCid;
        }
    }
}
