/*
 * Holds a paged picture listing: page and pagenum strings plus a list of piclist groups. Each
 * group carries a time, an uploadBatchId and its own list of picPathList entries, each with
 * minPicPath and maxPicPaths. The classes nest three levels deep as non-static inner classes, so a
 * picPathList is created through a piclist, which in turn needs a PictureData. Every accessor
 * passes values through unchanged, and both lists stay null until set.
 */
package com.brinevan.logistics.data;

import java.util.ArrayList;

public class PictureData extends BaseData {

    private String page;

    private String pagenum;

    /**
     * Field and element type share the name piclist; the accessor signatures spell out the fully
     * qualified type to name the inner class.
     */
    private ArrayList<piclist> piclist;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPagenum() {
        return pagenum;
    }

    public void setPagenum(String pagenum) {
        this.pagenum = pagenum;
    }

    public ArrayList<com.brinevan.logistics.data.PictureData.piclist> getPiclist() {
        return piclist;
    }

    public void setPiclist(ArrayList<com.brinevan.logistics.data.PictureData.piclist> piclist) {
        this.piclist = piclist;
    }

    public class piclist {

        private String time;

        private String uploadBatchId;

        /**
         * Null until setPicPathList runs; the getter returns the stored list itself rather than a
         * copy.
         */
        private ArrayList<picPathList> picPathList;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getUploadBatchId() {
            return uploadBatchId;
        }

        public void setUploadBatchId(String uploadBatchId) {
            this.uploadBatchId = uploadBatchId;
        }

        public ArrayList<com.brinevan.logistics.data.PictureData.piclist.picPathList> getPicPathList() {
            return picPathList;
        }

        public void setPicPathList(ArrayList<com.brinevan.logistics.data.PictureData.piclist.picPathList> picPathList) {
            this.picPathList = picPathList;
        }

        public class picPathList {

            private String minPicPath;

            private String maxPicPaths;

            public String getMinPicPath() {
                return minPicPath;
            }

            public void setMinPicPath(String minPicPath) {
                this.minPicPath = minPicPath;
            }

            public String getMaxPicPaths() {
                return maxPicPaths;
            }

            public void setMaxPicPaths(String maxPicPaths) {
                this.maxPicPaths = maxPicPaths;
            }

        }

    }

}
