package com.brinevan.logistics.data;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * page, size, pagenum and count are normalized: null or empty input is stored as "", and the
 * getters also return "" for fields never set.
 */
public class MyScoreData extends BaseData {

	private String page;
	private String size;
	private String pagenum;
	private String count;
	private ArrayList<MyScoreBean> scores;
	/**
	 * @return the page
	 */
	public String getPage() {
		return TextUtils.isEmpty(page) ? "" : page;
	}

	/**
	 * @param page
	 *            the page to set
	 */
	public void setPage(String page) {
		if(TextUtils.isEmpty(page))
		   this.page = "";
		else
			this.page = page;
	}

	/**
	 * @return the size
	 */
	public String getSize() {
		return TextUtils.isEmpty(size) ? "" : size;
	}

	/**
	 * @param size
	 *            the size to set
	 */
	public void setSize(String size) {
		if(TextUtils.isEmpty(size))
		   this.size = "";
		else
			this.size = size;
	}

	/**
	 * @return the pagenum
	 */
	public String getPagenum() {
		return TextUtils.isEmpty(pagenum) ? "" : pagenum;
	}

	/**
	 * @param pagenum
	 *            the pagenum to set
	 */
	public void setPagenum(String pagenum) {
		if(TextUtils.isEmpty(pagenum))
		    this.pagenum = "";
		else
			this.pagenum = pagenum;
	}

	/**
	 * @param count
	 *            the count to set
	 */
	public void setCount(String count) {
		if(TextUtils.isEmpty(count))
		    this.count = "";
		else
			this.count = count;
	}

	/**
	 * Returns the number of entries in scores, not the count string; that string has no getter. A
	 * null list gives 0.
	 */
	public int getCount() {
		return scores == null ? 0 : scores.size();
	}

	/**
	 * A null list, or a position at or past the end, gives null.
	 */
	public Object getItem(int position) {
		return (scores == null || position >= scores.size()) ? null : scores
				.get(position);
	}

	public ArrayList<MyScoreBean> getScores() {
		return scores;
	}

	public void setScores(ArrayList<MyScoreBean> scores) {
		this.scores = scores;
	}

	/**
	 * Has getters only; its fields stay null unless something writes them directly.
	 */
	public class MyScoreBean {

		private String createTime;

		private String score;

		private String type;

		private String id;

		/**
		 * @return the id
		 */
		public String getId() {
			return id;
		}

		/**
		 * @return the type
		 */
		public String getType() {
			return type;
		}

		/**
		 * @return the score
		 */
		public String getScore() {
			return score;
		}

		/**
		 * @return the createTime
		 */
		public String getCreateTime() {
			return createTime;
		}

	}

}
