/*
 * Hosts three QuoteRecordFragment pages in a ViewPager, with tab buttons above them and a filter
 * bar with loading-place, unloading-place and extra-filter popups. Each confirmed filter is stored
 * in this fragment's fields, copied into the request object of all three pages, and then the
 * visible page reloads, so switching pages keeps the same filters. Two worker threads started from
 * initData fetch city data (falling back to a local city.json) and search-address data, and both
 * feed the two place popups; the search data is fetched again when a place popup is opened more
 * than ten minutes after the last load. A ChangeBidSuccessEvent also reloads the visible page. The
 * lifecycle and visibility callbacks send paired enter and exit page_read_time records that share
 * a random UUID.
 */
package com.brinevan.logistics.fragment.content.good;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.city.R_CityBean;
import com.brinevan.bsul.bean.city.R_Province;
import com.brinevan.bsul.bean.goods.SearchAddressData;
import com.brinevan.logistics.adapter.SupportFragmentAdapter;
import com.brinevan.logistics.custom.popwindow.PopWindowLoadOrUnloadPlace;
import com.brinevan.logistics.custom.popwindow.PopWindowSift;
import com.brinevan.logistics.event.MainEvent;
import com.brinevan.logistics.event.goods.ChangeBidSuccessEvent;
import com.brinevan.logistics.track.TrackBaseFragment;
import com.brinevan.logistics.track.TrackInfo;
import com.brinevan.logistics.track.TrackUtil;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.FileUtils;
import com.brinevan.logistics.util.JsonUtil;
import com.brinevan.logistics.util.NetworkUtils;
import com.brinevan.logistics.util.ToastUtils;
import com.brinevan.logistics.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 报价记录 Fragment
 */

public class AllQuoteRecordFragment extends TrackBaseFragment implements View.OnClickListener {

	/**
	 * Root of the inflated layout; resetTabView reads resources from it and initCityData takes its
	 * context, so both depend on initView having run.
	 */
	private View view;

	private TextView mStartAddressTV;
	private ImageView mStartIV;
	private TextView mEndAddressTV;
	private ImageView mEndIV;
	private TextView mSiftTV;
	private ImageView mSiftIV;

	private View mBackgroundView;

	/**
	 * List order fixes the page index: 0 is quotIngFragment, 1 is dealedFragment and 2 is
	 * notDealFragment, which is the same mapping getFragment and the tab clicks use.
	 */
	ArrayList<Fragment> fragments;
	private ViewPager mViewPager;
	private SupportFragmentAdapter MSupFraAdapter;

	private TextView mQuotingTV;
	private TextView mDealedTV;
	private TextView mNotDealTV;

	/**
	 * Besides being pager pages, these three are reached directly by setQuoteLoadParams,
	 * setQuoteUnloadParams and setQuoteSiftParams to edit their requests.
	 */
	QuoteRecordFragment quotIngFragment;
	QuoteRecordFragment dealedFragment;
	QuoteRecordFragment notDealFragment;

	/**
	 * The boolean given at construction is true for the loading popup and false for the unloading
	 * popup; the two share the same kind of callback.
	 */
	PopWindowLoadOrUnloadPlace loadPopWindow;
	PopWindowLoadOrUnloadPlace unloadPopWindow;
	PopWindowSift siftPopWindow;
	/**
	 * Index of the page that filter confirmations, events and refresh() reload; onPageSelected and
	 * refreshPos keep it in step with the pager.
	 */
	private int mPosition;

	/**
	 * Two separate lists get the same province data, one handed to each place popup.
	 */
	private List<R_Province> loadList = new ArrayList<>();
	private List<R_Province> unLoadList = new ArrayList<>();
	private List<SearchAddressData> searchAddressDataList = new ArrayList<>();
	/**
	 * Stays 0 until a search-data fetch succeeds, so checkSearchDataIsUpdate treats the data as
	 * stale until then: now minus 0 is far above the 600000 ms limit.
	 */
	private long loadSearchDataTime;

	/**
	 * Two groups per side that exclude each other: a keyword search sets the address and its type
	 * and nulls the codes, while a region pick sets the codes and nulls the address.
	 */
	private String loadingProvCode;
	private String loadingCityCode;
	private String loadingDistCode;
	private String unloadingProvCode;
	private String unloadingCityCode;
	private String unloadingDistCode;
	private String unloadingPlaceAddress;
	private Integer unloadingPlaceAddressType;
	private String loadingPlaceAddress;
	private Integer loadingPlaceAddressType;
	/**
	 * Extra-filter state, held as null rather than an empty string whenever unset, so the requests
	 * get null.
	 */
	private Integer canTakeOrder;
	private String loadingDate;
	private String accurateSearchEntrustmentFormNo;

	public static final String TAG = "==track==报价记录";
	/**
	 * Non-null only between an enter record and its exit record; the same UUID goes on both
	 * records so they can be paired.
	 */
	private String enterPageMark;
	/**
	 * Must be set through setParentFragment before onResume, onPause or setUserVisibleHint run,
	 * because all three read its visibility hint.
	 */
	private Fragment parentFragment;

	/**
	 * 城市数据
	 */
	public static R_CityBean cityBean;

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflating with a null parent means the root layout's layout_ attributes are not applied
		// against a container.
		view = inflater.inflate(R.layout.fragment_all_quote_record, null);
		// initView must come first: the threads started in initData and initCityData write into
		// the popups that initView creates.
		initView();
		initData();
		return view;
	}

	private void initView() {
		mStartAddressTV = (TextView) view.findViewById(R.id.fragment_all_quote_record__start__address);
		mStartAddressTV.setOnClickListener(this);
		mStartIV = (ImageView) view.findViewById(R.id.fragment_all_quote_record__start__img);
		mEndAddressTV = (TextView) view.findViewById(R.id.fragment_all_quote_record__end__address);
		mEndAddressTV.setOnClickListener(this);
		mEndIV = (ImageView) view.findViewById(R.id.fragment_all_quote_record__end__img);
		mSiftTV = (TextView) view.findViewById(R.id.fragment_all_quote_record__sift);
		mSiftTV.setOnClickListener(this);
		mSiftIV = (ImageView) view.findViewById(R.id.fragment_all_quote_record__sift__img);
		mBackgroundView = view.findViewById(R.id.fragment_all_quote_record__background);

		mQuotingTV = (TextView) view.findViewById(R.id.fragment_all_quote_record__quoting);
		mQuotingTV.setOnClickListener(this);
		mDealedTV = (TextView) view.findViewById(R.id.fragment_all_quote_record__dealed);
		mDealedTV.setOnClickListener(this);
		mNotDealTV = (TextView) view.findViewById(R.id.fragment_all_quote_record__not_deal);
		mNotDealTV.setOnClickListener(this);

		mViewPager = (ViewPager) view.findViewById(R.id.fragment_all_quote_record__view_pager);

		fragments = new ArrayList<>();
		quotIngFragment = new QuoteRecordFragment();
		// The status argument does not follow page order: page 0 gets 1, page 1 gets 3 and page 2
		// gets 2.
		setFragmentData(quotIngFragment, 1);
		dealedFragment = new QuoteRecordFragment();
		setFragmentData(dealedFragment, 3);
		notDealFragment = new QuoteRecordFragment();
		setFragmentData(notDealFragment, 2);

		fragments.add(quotIngFragment);
		fragments.add(dealedFragment);
		fragments.add(notDealFragment);

		// Uses the child fragment manager so the pages are nested inside this fragment.
		MSupFraAdapter = new SupportFragmentAdapter(getChildFragmentManager(), fragments);
		mViewPager.setAdapter(MSupFraAdapter);
		mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Runs for swipes and for setCurrentItem in refreshPos; it only records the index
				// and restyles the tabs, and does not reload the page.
				mPosition = position;
				resetTabView();
				setSelectTabView(position == 0 ? mQuotingTV : position == 1 ? mDealedTV : mNotDealTV);
			}
		});
		// With three pages a limit of 2 keeps every page alive, whichever one is shown.
		mViewPager.setOffscreenPageLimit(2);
		mPosition = 0;

		// Page 0 is highlighted by hand because onPageSelected does not fire for the starting
		// page.
		setSelectTabView(mQuotingTV);

		loadPopWindow = new PopWindowLoadOrUnloadPlace(this.getActivity(), true);
		loadPopWindow.setCallBack(loadPopWindowCallBack);
		unloadPopWindow = new PopWindowLoadOrUnloadPlace(this.getActivity(), false);
		unloadPopWindow.setCallBack(unloadPopWindowCallBack);
		siftPopWindow = new PopWindowSift(this.getActivity());
		siftPopWindow.setCallBack(siftPopWindowCallBack);
	}

	private void initData() {
		//读取城市信息数据
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Runs on the worker thread; parsing and popup setup are then posted to the main
				// thread 500 ms later, where a null or unparseable result falls back to the local
				// file.
				final String s = NetworkUtils.getJsonFromNetworkFile(Config.getCityDataUrl());
				new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
					@Override
					public void run() {
						initCityData(s);
					}
				}, 500);
			}
		}).start();

		//读取简称搜索数据
		new Thread(new Runnable() {
			@Override
			public void run() {
				// On a null result the thread just ends and loadSearchDataTime stays unchanged, so
				// the next place click fetches again.
				final byte[] buffers = NetworkUtils.getByteFromNetWorkFile(Config.getSearchDataUrl());
				if (buffers == null) {
					return;
				}
				// The parsed list and the timestamp are written, and both popups updated, from
				// this worker thread.
				searchAddressDataList = JsonUtil.jsonToListBean(Util.getStringFromGzipByte(buffers), SearchAddressData.class);
				loadSearchDataTime = System.currentTimeMillis();
				
				loadPopWindow.setSearchData(searchAddressDataList);
				unloadPopWindow.setSearchData(searchAddressDataList);
			}
		}).start();

		// Registered here and unregistered in onDestroy.
		EventBus.getDefault().register(this);
	}

	private void initCityData(String s) {
		// If both the downloaded text and city.json fail to parse, the popups get no region data
		// at all.
		cityBean = JsonUtil.jsonToBean(s, R_CityBean.class);
		if (cityBean == null) {
			String json = FileUtils.getJson("city.json", view.getContext());
			cityBean = JsonUtil.jsonToBean(json, R_CityBean.class);
		}
		if (cityBean != null) {
			// addAll appends, so the lists gain one copy of the province data for each call.
			loadList.addAll(cityBean.getData());
			unLoadList.addAll(cityBean.getData());
			loadPopWindow.setData(loadList);
			unloadPopWindow.setData(unLoadList);
		}
	}

	/**
	 * Three outcomes: null clears both groups and restores the placeholder label; a search result
	 * keeps the keyword and its type; a region result keeps the codes and shows the most specific
	 * name through setLoadOrUnloadTabView.
	 */
	private PopWindowLoadOrUnloadPlace.OnCallBack loadPopWindowCallBack = new PopWindowLoadOrUnloadPlace.OnCallBack() {
		@Override
		public void onConfirm(PopWindowLoadOrUnloadPlace.LoadOrUnloadSiftResult t) {
			if (t == null) {
				loadingPlaceAddressType = null;
				loadingPlaceAddress = null;
				loadingProvCode = null;
				loadingCityCode = null;
				loadingDistCode = null;
				mStartAddressTV.setText("装货地");
			} else {
				if (t.isSearch()) {
					loadingPlaceAddressType = t.getKeywordType();
					loadingPlaceAddress = t.getKeyword();
					loadingProvCode = null;
					loadingCityCode = null;
					loadingDistCode = null;
					mStartAddressTV.setText(t.getKeyword());
				} else {
					loadingPlaceAddressType = null;
					loadingPlaceAddress = null;
					loadingProvCode = t.getProvCode();
					loadingCityCode = t.getCityCode();
					loadingDistCode = t.getDistCode();
					setLoadOrUnloadTabView(mStartAddressTV, t);
				}
			}

			// The values are pushed into all three pages before the reload, so the reload uses
			// them and later page switches do too.
			setQuoteLoadParams();

			if (getFragment(mPosition) != null) {
				getFragment(mPosition).autoRefresh();
			}
		}

		// Undoes what the start-address click set up. checkSearchDataIsUpdate also calls it
		// directly when a refetch fails, since no popup was shown then.
		@Override
		public void onDismiss() {
			mStartAddressTV.setTextColor(mStartAddressTV.getResources().getColor(R.color.grey_999999));
			setUpOrDownView(mStartIV, false);
			mBackgroundView.setVisibility(View.GONE);
		}
	};

	/**
	 * Same flow as the loading callback, but for the unloading fields, the end label and
	 * setQuoteUnloadParams.
	 */
	private PopWindowLoadOrUnloadPlace.OnCallBack unloadPopWindowCallBack = new PopWindowLoadOrUnloadPlace.OnCallBack() {
		@Override
		public void onConfirm(PopWindowLoadOrUnloadPlace.LoadOrUnloadSiftResult t) {
			if (t == null) {
				unloadingPlaceAddressType = null;
				unloadingPlaceAddress = null;
				unloadingProvCode = null;
				unloadingCityCode = null;
				unloadingDistCode = null;
				mEndAddressTV.setText("卸货地");
			} else {
				if (t.isSearch()) {
					unloadingPlaceAddressType = t.getKeywordType();
					unloadingPlaceAddress = t.getKeyword();
					unloadingProvCode = null;
					unloadingCityCode = null;
					unloadingDistCode = null;
					mEndAddressTV.setText(t.getKeyword());
				} else {
					unloadingPlaceAddressType = null;
					unloadingPlaceAddress = null;
					unloadingProvCode = t.getProvCode();
					unloadingCityCode = t.getCityCode();
					unloadingDistCode = t.getDistCode();
					setLoadOrUnloadTabView(mEndAddressTV, t);
				}
			}

			setQuoteUnloadParams();

			if (getFragment(mPosition) != null) {
				getFragment(mPosition).autoRefresh();
			}
		}

		@Override
		public void onDismiss() {
			mEndAddressTV.setTextColor(mEndAddressTV.getResources().getColor(R.color.grey_999999));
			setUpOrDownView(mEndIV, false);
			mBackgroundView.setVisibility(View.GONE);
		}
	};

	/**
	 * A null result clears all three extra filters. Otherwise each field is copied, with empty
	 * strings turned into null; for example a loading date of "" is stored as null.
	 */
	private PopWindowSift.OnCallBack siftPopWindowCallBack = new PopWindowSift.OnCallBack() {
		@Override
		public void onConfirm(PopWindowSift.SiftResult s) {
			if (s == null) {
				loadingDate = null;
				canTakeOrder = null;
				accurateSearchEntrustmentFormNo = null;
				setQuoteSiftParams();
				if (getFragment(mPosition) != null) {
					getFragment(mPosition).autoRefresh();
				}
				return;
			}

			if (s.getCanTakeOrder() == null) {
				canTakeOrder = null;
			} else {
				canTakeOrder = s.getCanTakeOrder();
			}

			if (TextUtils.isEmpty(s.getLoadingDate())) {
				loadingDate = null;
			} else {
				loadingDate = s.getLoadingDate();
			}

			if (TextUtils.isEmpty(s.getAccurateSearchEntrustmentFormNo())) {
				accurateSearchEntrustmentFormNo = null;
			} else {
				accurateSearchEntrustmentFormNo = s.getAccurateSearchEntrustmentFormNo();
			}

			setQuoteSiftParams();

			if (getFragment(mPosition) != null) {
				getFragment(mPosition).autoRefresh();
			}
		}

		@Override
		public void onDismiss() {
			mSiftTV.setTextColor(mSiftTV.getResources().getColor(R.color.grey_999999));
			setUpOrDownView(mSiftIV, false);
			mBackgroundView.setVisibility(View.GONE);
		}
	};

	@Override
	public void onClick(View view) {
		// A click that AppUtils.isFastDoubleClick reports as too soon after the previous one is
		// dropped before any styling happens.
		if (AppUtils.isFastDoubleClick()) {
			return;
		}
		switch (view.getId()) {
		case R.id.fragment_all_quote_record__start__address: {

			// Only the filter being opened turns blue; the other two are greyed, in case another
			// popup's state was left behind.
			mStartAddressTV.setTextColor(mStartAddressTV.getResources().getColor(R.color.font_blue));
			mEndAddressTV.setTextColor(mEndAddressTV.getResources().getColor(R.color.grey_999999));
			mSiftTV.setTextColor(mSiftTV.getResources().getColor(R.color.grey_999999));

			mBackgroundView.setVisibility(View.VISIBLE);
			setUpOrDownView(mStartIV, true);

			// When the data is stale the popup is opened later by the refetch thread, and the
			// arrow and background stay in their open state until then.
			if (checkSearchDataIsUpdate(true)) {
				return;
			}

			loadPopWindow.show(view, loadingProvCode, loadingCityCode, loadingDistCode, loadingPlaceAddressType, loadingPlaceAddress);
		}
		break;
		case R.id.fragment_all_quote_record__end__address: {

			mStartAddressTV.setTextColor(mStartAddressTV.getResources().getColor(R.color.grey_999999));
			mEndAddressTV.setTextColor(mEndAddressTV.getResources().getColor(R.color.font_blue));
			mSiftTV.setTextColor(mSiftTV.getResources().getColor(R.color.grey_999999));

			mBackgroundView.setVisibility(View.VISIBLE);
			setUpOrDownView(mEndIV, true);

			if (checkSearchDataIsUpdate(false)) {
				return;
			}

			unloadPopWindow.show(view, unloadingProvCode, unloadingCityCode, unloadingDistCode,unloadingPlaceAddressType,unloadingPlaceAddress);
		}
		break;
		case R.id.fragment_all_quote_record__sift: {

			mStartAddressTV.setTextColor(mStartAddressTV.getResources().getColor(R.color.grey_999999));
			mEndAddressTV.setTextColor(mEndAddressTV.getResources().getColor(R.color.grey_999999));
			mSiftTV.setTextColor(mSiftTV.getResources().getColor(R.color.font_blue));

			mBackgroundView.setVisibility(View.VISIBLE);
			setUpOrDownView(mSiftIV, true);

			// Unlike the place popups, the filter popup has no search data and so no staleness
			// check.
			siftPopWindow.show(view, canTakeOrder, loadingDate, accurateSearchEntrustmentFormNo);
		}
		break;
		case R.id.fragment_all_quote_record__quoting: {
			// refreshPos moves the pager, which fires onPageSelected. autoRefresh still runs when
			// the clicked tab is already shown, so clicking the current tab reloads it.
			resetTabView();
			setSelectTabView(mQuotingTV);
			refreshPos(0);
			getFragment(mPosition).autoRefresh();
		}
		break;
		case R.id.fragment_all_quote_record__dealed: {
			resetTabView();
			setSelectTabView(mDealedTV);
			refreshPos(1);
			getFragment(mPosition).autoRefresh();
		}
		break;
		case R.id.fragment_all_quote_record__not_deal: {
			resetTabView();
			setSelectTabView(mNotDealTV);
			refreshPos(2);
			getFragment(mPosition).autoRefresh();
		}
		break;
		}
	}

	/**
	 * Reloads whichever page mPosition names, as the tab clicks and filter callbacks do.
	 */
	public void refresh() {
		getFragment(mPosition).autoRefresh();
	}

	/**
	 * Returns all three tabs to the unselected style; setSelectTabView then marks one of them.
	 */
	private void resetTabView() {
		mQuotingTV.setBackgroundResource(R.drawable.shape_white_r_3);
		mQuotingTV.setTextColor(view.getResources().getColor(R.color.black_dan));

		mDealedTV.setBackgroundResource(R.drawable.shape_white_r_3);
		mDealedTV.setTextColor(view.getResources().getColor(R.color.black_dan));

		mNotDealTV.setBackgroundResource(R.drawable.shape_white_r_3);
		mNotDealTV.setTextColor(view.getResources().getColor(R.color.black_dan));
	}

	/**
	 * The parameter shadows the view field, so this styles the tab passed in, not the root view.
	 */
	private void setSelectTabView(TextView view) {
		view.setBackgroundResource(R.drawable.shape_bg_blue_r_3);
		view.setTextColor(view.getResources().getColor(com.yyydjk.library.R.color.white));
	}

	/**
	 * pos is expected to be 0, 1 or 2; any other value makes getFragment return null, and refresh
	 * and the tab clicks then dereference null. A position the pager already shows returns early
	 * without moving it.
	 */
	public void refreshPos(int pos) {
		// Example: mPosition is 1 but the pager shows page 0; the pager check fails, so the method
		// goes on and moves the pager to page 1.
		if (mPosition == pos && (mViewPager == null || mViewPager.getCurrentItem() == pos)) {
			return;
		}
		mPosition = pos;
		if (mViewPager != null) {
			mViewPager.setCurrentItem(mPosition);
		}
	}

	/**
	 * MAIN thread mode means the reload runs on the UI thread whichever thread posted the event.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void receiveEventBus(ChangeBidSuccessEvent event) {
		if (getFragment(mPosition) != null) {
			getFragment(mPosition).autoRefresh();
		}
	}

	/**
	 * Left empty: the views and data are set up in initView(inflater, container,
	 * savedInstanceState).
	 */
	@Override
	protected void startToFetchData(View inflate, Bundle savedInstanceState) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * An up arrow tinted blue marks an open popup; a down arrow tinted grey marks a closed one.
	 */
	private void setUpOrDownView(ImageView img, boolean isUp) {
		if (isUp) {
			img.setImageResource(R.drawable.icon_arrow_drop_up);
			img.setColorFilter(img.getResources().getColor(R.color.font_blue));
		} else {
			img.setImageResource(R.drawable.icon_arrow_drop_down);
			img.setColorFilter(img.getResources().getColor(R.color.grey_999999));
		}
	}

	/**
	 * Shows the most specific non-empty name: district, then city, then province. If all three are
	 * empty the label keeps its previous text.
	 */
	private void setLoadOrUnloadTabView(TextView mTV, PopWindowLoadOrUnloadPlace.LoadOrUnloadSiftResult s) {
		if (!TextUtils.isEmpty(s.getDistName())) {
			mTV.setText(s.getDistName());
		} else if (!TextUtils.isEmpty(s.getCityName())) {
			mTV.setText(s.getCityName());
		} else if (!TextUtils.isEmpty(s.getProvName())) {
			mTV.setText(s.getProvName());
		}
	}

	/**
	 * Any index other than 0, 1 or 2 gives null, which is why most callers check the result first.
	 */
	private QuoteRecordFragment getFragment(int pos) {
		if (pos == 0) {
			return quotIngFragment;
		} else if (pos == 1) {
			return dealedFragment;
		} else if (pos == 2) {
			return notDealFragment;
		} else {
			return null;
		}
	}

	/**
	 * Example: data loaded at time T; a click at T plus 9 minutes gives 540000 ms, under 600000,
	 * so it returns false and the caller shows the popup. At T plus 11 minutes it returns true and
	 * refetches.
	 */
	private boolean checkSearchDataIsUpdate(final boolean isLoad) {
		long outTime = 10 * 60 * 1000;
		if (System.currentTimeMillis() - loadSearchDataTime < outTime) {
			return false;
		}

		// A progress indicator is requested through a MainEvent, and both branches below post
		// HideProgress on the main thread.
		EventBus.getDefault().post(new MainEvent(MainEvent.Action.ShowProgress));
		new Thread(new Runnable() {
			@Override
			public void run() {
				final byte[] buffers = NetworkUtils.getByteFromNetWorkFile(Config.getSearchDataUrl());
				if (buffers == null) {
					// On failure the user sees a toast, and the matching onDismiss restores the
					// bar because no popup will open.
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							EventBus.getDefault().post(new MainEvent(MainEvent.Action.HideProgress));
							ToastUtils.showShortToast("未读取到地址简称数据");
							if (isLoad) {
								loadPopWindowCallBack.onDismiss();
							} else {
								unloadPopWindowCallBack.onDismiss();
							}
						}
					});
					return;
				}

				// As in initData, the list and timestamp are replaced on the worker thread; only
				// the UI steps are posted to the main looper.
				searchAddressDataList = JsonUtil.jsonToListBean(Util.getStringFromGzipByte(buffers), SearchAddressData.class);
				loadSearchDataTime = System.currentTimeMillis();

				loadPopWindow.setSearchData(searchAddressDataList);
				unloadPopWindow.setSearchData(searchAddressDataList);

				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						EventBus.getDefault().post(new MainEvent(MainEvent.Action.HideProgress));

						if (isLoad) {
							// The popup is anchored to the address label and opened with the
							// stored selection, so it reopens showing the last confirmed choice.
							loadPopWindow.show(mStartAddressTV, loadingProvCode, loadingCityCode, loadingDistCode, loadingPlaceAddressType,
									loadingPlaceAddress);
						} else {
							unloadPopWindow.show(mEndAddressTV, unloadingProvCode, unloadingCityCode, unloadingDistCode, unloadingPlaceAddressType,
									unloadingPlaceAddress);
						}

						mBackgroundView.setVisibility(View.VISIBLE);
					}
				});
			}
		}).start();

		return true;
	}

	/**
	 * Writes the loading filter into each page's request, turning empty strings into null. The
	 * confirm callback calls it before autoRefresh, so the reload reads the new values.
	 */
	private void setQuoteLoadParams() {
		quotIngFragment.getReq().setLoadingProvCode(TextUtils.isEmpty(loadingProvCode) ? null : loadingProvCode);
		quotIngFragment.getReq().setLoadingCityCode(TextUtils.isEmpty(loadingCityCode) ? null : loadingCityCode);
		quotIngFragment.getReq().setLoadingDistCode(TextUtils.isEmpty(loadingDistCode) ? null : loadingDistCode);
		quotIngFragment.getReq().setLoadingPlaceAddressType(loadingPlaceAddressType == null ? null : loadingPlaceAddressType);
		quotIngFragment.getReq().setLoadingPlaceAddress(TextUtils.isEmpty(loadingPlaceAddress) ? null : loadingPlaceAddress);

		dealedFragment.getReq().setLoadingProvCode(TextUtils.isEmpty(loadingProvCode) ? null : loadingProvCode);
		dealedFragment.getReq().setLoadingCityCode(TextUtils.isEmpty(loadingCityCode) ? null : loadingCityCode);
		dealedFragment.getReq().setLoadingDistCode(TextUtils.isEmpty(loadingDistCode) ? null : loadingDistCode);
		dealedFragment.getReq().setLoadingPlaceAddressType(loadingPlaceAddressType == null ? null : loadingPlaceAddressType);
		dealedFragment.getReq().setLoadingPlaceAddress(TextUtils.isEmpty(loadingPlaceAddress) ? null : loadingPlaceAddress);

		notDealFragment.getReq().setLoadingProvCode(TextUtils.isEmpty(loadingProvCode) ? null : loadingProvCode);
		notDealFragment.getReq().setLoadingCityCode(TextUtils.isEmpty(loadingCityCode) ? null : loadingCityCode);
		notDealFragment.getReq().setLoadingDistCode(TextUtils.isEmpty(loadingDistCode) ? null : loadingDistCode);
		notDealFragment.getReq().setLoadingPlaceAddressType(loadingPlaceAddressType == null ? null : loadingPlaceAddressType);
		notDealFragment.getReq().setLoadingPlaceAddress(TextUtils.isEmpty(loadingPlaceAddress) ? null : loadingPlaceAddress);
	}

	/**
	 * Mirror of setQuoteLoadParams for the unloading fields.
	 */
	private void setQuoteUnloadParams() {
		quotIngFragment.getReq().setUnloadingProvCode(TextUtils.isEmpty(unloadingProvCode) ? null : unloadingProvCode);
		quotIngFragment.getReq().setUnloadingCityCode(TextUtils.isEmpty(unloadingCityCode) ? null : unloadingCityCode);
		quotIngFragment.getReq().setUnloadingDistCode(TextUtils.isEmpty(unloadingDistCode) ? null : unloadingDistCode);
		quotIngFragment.getReq().setUnloadingPlaceAddressType(unloadingPlaceAddressType == null ? null : unloadingPlaceAddressType);
		quotIngFragment.getReq().setUnloadingPlaceAddress(TextUtils.isEmpty(unloadingPlaceAddress) ? null : unloadingPlaceAddress);

		dealedFragment.getReq().setUnloadingProvCode(TextUtils.isEmpty(unloadingProvCode) ? null : unloadingProvCode);
		dealedFragment.getReq().setUnloadingCityCode(TextUtils.isEmpty(unloadingCityCode) ? null : unloadingCityCode);
		dealedFragment.getReq().setUnloadingDistCode(TextUtils.isEmpty(unloadingDistCode) ? null : unloadingDistCode);
		dealedFragment.getReq().setUnloadingPlaceAddressType(unloadingPlaceAddressType == null ? null : unloadingPlaceAddressType);
		dealedFragment.getReq().setUnloadingPlaceAddress(TextUtils.isEmpty(unloadingPlaceAddress) ? null : unloadingPlaceAddress);

		notDealFragment.getReq().setUnloadingProvCode(TextUtils.isEmpty(unloadingProvCode) ? null : unloadingProvCode);
		notDealFragment.getReq().setUnloadingCityCode(TextUtils.isEmpty(unloadingCityCode) ? null : unloadingCityCode);
		notDealFragment.getReq().setUnloadingDistCode(TextUtils.isEmpty(unloadingDistCode) ? null : unloadingDistCode);
		notDealFragment.getReq().setUnloadingPlaceAddressType(unloadingPlaceAddressType == null ? null : unloadingPlaceAddressType);
		notDealFragment.getReq().setUnloadingPlaceAddress(TextUtils.isEmpty(unloadingPlaceAddress) ? null : unloadingPlaceAddress);
	}

	/**
	 * Copies the extra filters into all three requests, again with empty strings turned into null.
	 */
	private void setQuoteSiftParams() {
		quotIngFragment.getReq().setLoadingDate(TextUtils.isEmpty(loadingDate) ? null : loadingDate);
		quotIngFragment.getReq().setCanTakeOrder(canTakeOrder == null ? null : canTakeOrder);
		quotIngFragment.getReq().setAccurateSearchEntrustmentFormNo(TextUtils.isEmpty(accurateSearchEntrustmentFormNo) ? null : accurateSearchEntrustmentFormNo);

		dealedFragment.getReq().setLoadingDate(TextUtils.isEmpty(loadingDate) ? null : loadingDate);
		dealedFragment.getReq().setCanTakeOrder(canTakeOrder == null ? null : canTakeOrder);
		dealedFragment.getReq().setAccurateSearchEntrustmentFormNo(TextUtils.isEmpty(accurateSearchEntrustmentFormNo) ? null : accurateSearchEntrustmentFormNo);

		notDealFragment.getReq().setLoadingDate(TextUtils.isEmpty(loadingDate) ? null : loadingDate);
		notDealFragment.getReq().setCanTakeOrder(canTakeOrder == null ? null : canTakeOrder);
		notDealFragment.getReq().setAccurateSearchEntrustmentFormNo(TextUtils.isEmpty(accurateSearchEntrustmentFormNo) ? null : accurateSearchEntrustmentFormNo);
	}

	/**
	 * 用户可见状态下，记录打开界面和预览时间，打开标记为“1”，关闭为“0“
	 */
	@Override
	public void onResume() {
		// The enterPageMark == null check stops a second enter record when setUserVisibleHint has
		// already opened one.
		super.onResume();
		TrackUtil.log(TAG, "报价记录onResume，显示状态：" + getUserVisibleHint());
		if (this.getUserVisibleHint() && parentFragment.getUserVisibleHint() && enterPageMark == null) {//可见,才记录
			TrackUtil.log(TAG, "报价记录onResume，记录进入时间");
			TrackInfo trackInfo = new TrackInfo();
			trackInfo.setTrackEventId("page_read_time");
			trackInfo.setPageMark(getClass().getCanonicalName());
			trackInfo.setPageName("报价记录");
			trackInfo.setPageEventType("1");
			enterPageMark = UUID.randomUUID().toString();
			trackInfo.setEnterPageMark(enterPageMark);
			TrackUtil.track(getContext(), trackInfo);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		TrackUtil.log(TAG, "报价记录onPause，显示状态：" + getUserVisibleHint());
		// Closes the open record with the same UUID and then clears it, so the next visible moment
		// starts a new pair.
		if (this.getUserVisibleHint() && parentFragment.getUserVisibleHint()) {
			TrackUtil.log(TAG, "报价记录onPause记录退出时间");
			TrackInfo trackInfo = new TrackInfo();
			trackInfo.setTrackEventId("page_read_time");
			trackInfo.setPageMark(getClass().getCanonicalName());
			trackInfo.setPageName("报价记录");
			trackInfo.setPageEventType("0");
			trackInfo.setEnterPageMark(enterPageMark);
			TrackUtil.track(getContext(), trackInfo);
			enterPageMark = null;
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// When both this fragment and its parent are visible it opens a new record. Otherwise it
		// closes an open record only if enterPageMark is set, so no exit record is sent without an
		// enter record.
		super.setUserVisibleHint(isVisibleToUser);
		TrackUtil.log(TAG, "报价记录设置显示状态：" + (isVisibleToUser ? "可见" : "不可见"));
		if (isVisibleToUser && parentFragment.getUserVisibleHint()) {//可见,才记录
			enterPageMark = UUID.randomUUID().toString();
			TrackUtil.log(TAG, "报价记录记录进入时间");
			TrackInfo trackInfo = new TrackInfo();
			trackInfo.setTrackEventId("page_read_time");
			trackInfo.setPageMark(getClass().getCanonicalName());
			trackInfo.setPageName("报价记录");
			trackInfo.setPageEventType("1");
			enterPageMark = UUID.randomUUID().toString();
			trackInfo.setEnterPageMark(enterPageMark);
			TrackUtil.track(getContext(), trackInfo);
		} else {
			if (enterPageMark != null) {
				TrackUtil.log(TAG, "报价记录记录退出时间");
				TrackInfo trackInfo = new TrackInfo();
				trackInfo.setTrackEventId("page_read_time");
				trackInfo.setPageMark(getClass().getCanonicalName());
				trackInfo.setPageName("报价记录");
				trackInfo.setPageEventType("0");
				trackInfo.setEnterPageMark(enterPageMark);
				TrackUtil.track(getContext(), trackInfo);
				enterPageMark = null;
			}
		}
	}

	@Override
	public void parentFragemntSetUserVisibleHint(boolean isVisibleToUser) {
		TrackUtil.log(TAG, "报价记录父Fragment状态改变为" + (isVisibleToUser ? "可见" : "不可见"));
		if (isVisibleToUser) {
			if (getUserVisibleHint()) {
				TrackUtil.log(TAG, "报价记录父Fragment变为可见，自己也是可见，记录进入时间");

				TrackInfo trackInfo = new TrackInfo();
				trackInfo.setTrackEventId("page_read_time");
				trackInfo.setPageMark(getClass().getCanonicalName());
				trackInfo.setPageName("报价记录");
				trackInfo.setPageEventType("1");
				enterPageMark = UUID.randomUUID().toString();
				trackInfo.setEnterPageMark(enterPageMark);
				TrackUtil.track(getContext(), trackInfo);
			}
		} else {
			if (getUserVisibleHint()) {
				TrackUtil.log(TAG, "报价记录父Fragment变为不可见，自己是可见，记录退出时间");
				TrackInfo trackInfo = new TrackInfo();
				trackInfo.setTrackEventId("page_read_time");
				trackInfo.setPageMark(getClass().getCanonicalName());
				trackInfo.setPageName("报价记录");
				trackInfo.setPageEventType("0");
				trackInfo.setEnterPageMark(enterPageMark);
				TrackUtil.track(getContext(), trackInfo);
				enterPageMark = null;
			}
		}
	}

	/**
	 * Must be called before the lifecycle and visibility callbacks, which all read the parent's
	 * hint.
	 */
	public void setParentFragment(Fragment parentFragment) {
		this.parentFragment = parentFragment;
	}

	/**
	 * The status goes into the arguments Bundle under the key "status", set before the pages are
	 * handed to the adapter.
	 */
	private void setFragmentData(final QuoteRecordFragment fragment, int status) {
		Bundle bundle = new Bundle();
		bundle.putInt("status", status);
		fragment.setArguments(bundle);
	}
}
