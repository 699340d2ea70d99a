/*
 * Flattens the bundled province-city-district JSON into one list row per district, shown in a
 * ListView built in code. Two parallel lists keep each row's city and district names at the same
 * index as the row. A tap returns both names as RESULT_OK extras and closes the screen.
 */
package com.brinevan.logistics.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brinevan.bsul.bean.city.R_City;
import com.brinevan.bsul.bean.city.R_CityBean;
import com.brinevan.bsul.bean.city.R_District;
import com.brinevan.bsul.bean.city.R_Province;
import com.brinevan.logistics.util.FileUtils;
import com.brinevan.logistics.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a district from the bundled city list (assets/city.json) and returns RESULT_OK with its
 * "cityName" and "districtName".
 */
public class CityActivity extends BaseActivity {

	/**
	 * Index i of cities and districts matches row i of the adapter. Both lists are filled together
	 * in the same loop and must stay the same length.
	 */
	private final List<String> cities = new ArrayList<>();
	private final List<String> districts = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<String> rows = new ArrayList<>();
		R_CityBean bean = JsonUtil.jsonToBean(FileUtils.getJson("city.json", this), R_CityBean.class);
		// A null bean or null data leaves the list empty, and provinces or cities without child
		// lists are skipped. For example, a city with two districts yields two rows: "CityA D1"
		// and "CityA D2".
		if (bean != null && bean.getData() != null) {
			for (R_Province province : bean.getData()) {
				if (province.getCityList() == null) {
					continue;
				}
				for (R_City city : province.getCityList()) {
					if (city.getDistrictList() == null) {
						continue;
					}
					for (R_District district : city.getDistrictList()) {
						cities.add(city.getAdrName());
						districts.add(district.getAdrName());
						rows.add(city.getAdrName() + " " + district.getAdrName());
					}
				}
			}
		}
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent result = new Intent();
				result.putExtra("cityName", cities.get(position));
				result.putExtra("districtName", districts.get(position));
				setResult(RESULT_OK, result);
				finish();
			}
		});
		setContentView(list);
	}
}
