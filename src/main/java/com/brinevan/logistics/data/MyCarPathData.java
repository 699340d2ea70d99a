/*
 * Holds a list of frequently run routes, each Path being a start string and an end string, with a
 * bounds-checked item lookup.
 */
package com.brinevan.logistics.data;

import java.util.List;

/**
 * 常跑路线
 */
public class MyCarPathData extends BaseData {
    private List<Path> pathList;

    public List<Path> getPathList() {
        return pathList;
    }

    public void setPathList(List<Path> pathList) {
        this.pathList = pathList;
    }

    /**
     * @return pathList 的第 position 项，越界时为 null
     */
    public Object getItem(int position) {
        // The null check on pathList comes first, so an unset list yields null instead of
        // throwing. With size 3, position 3 also returns null. The return type is Object, so
        // callers must cast the result to Path.
        return pathList == null || position < 0 || position >= pathList.size() ? null : pathList.get(position);
    }

    public class Path {
        private String startPath;
        private String endPath;

        public String getStartPath() {
            return startPath;
        }

        public void setStartPath(String startPath) {
            this.startPath = startPath;
        }

        public String getEndPath() {
            return endPath;
        }

        public void setEndPath(String endPath) {
            this.endPath = endPath;
        }
    }
}
