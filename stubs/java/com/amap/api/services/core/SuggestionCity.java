// Stand-in for AMap's search SDK (com.amap.api.services.core.SuggestionCity): a city where a search
// that found nothing might find something.
package com.amap.api.services.core;

public class SuggestionCity {

    private final String cityName;
    private final int suggestionNum;

    public SuggestionCity(String cityName, int suggestionNum) {
        this.cityName = cityName;
        this.suggestionNum = suggestionNum;
    }

    public String getCityName() {
        return cityName;
    }

    public int getSuggestionNum() {
        return suggestionNum;
    }
}
