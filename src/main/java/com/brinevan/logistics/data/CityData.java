/*
 * Wraps one city entry: a single District holding a city id and name, plus BaseData's outcome
 * fields.
 */
package com.brinevan.logistics.data;

/**
 * 热门城市（一项）
 */
public class CityData extends BaseData {
    private District district;

    public District getDistrict() {
        return district;
    }

    public void setDistrict(District district) {
        this.district = district;
    }

    /**
     * District is a non-static inner class, so each instance depends on an enclosing CityData and
     * cannot be created on its own.
     */
    public class District {
        private String cityId;
        private String cityName;

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }
    }
}
