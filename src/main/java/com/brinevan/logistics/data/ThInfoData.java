/*
 * Carries pickup details for one waybill: the waybill id, the returned-bill weight, a list of fee
 * items, two image lists and a returned-bill file list. The three nested classes are static and
 * declared Serializable, so they can be built without a ThInfoData instance and written with Java
 * serialization. ImageData also serves as a list placeholder through its one-argument constructor.
 * All values are strings with plain accessors.
 */
package com.brinevan.logistics.data;

import java.io.Serializable;
import java.util.List;

/**
 * 提货信息：费用明细、返单量、返单和费用的图片
 */
public class ThInfoData extends BaseData {
    private String wayBillId; // 运单号
    private String fdWeight; // 返单量（吨）
    private List<FeiYongData> data; // 费用明细
    private List<ImageData> fdImageList; // 返单图片
    private List<ImageData> feeImageList; // 费用图片
    private List<FileData> fdFileList; // 返单文件

    public String getWayBillId() {
        return wayBillId;
    }

    public void setWayBillId(String wayBillId) {
        this.wayBillId = wayBillId;
    }

    public String getFdWeight() {
        return fdWeight;
    }

    public void setFdWeight(String fdWeight) {
        this.fdWeight = fdWeight;
    }

    public List<FeiYongData> getData() {
        return data;
    }

    public void setData(List<FeiYongData> data) {
        this.data = data;
    }

    public List<ImageData> getFdImageList() {
        return fdImageList;
    }

    public void setFdImageList(List<ImageData> fdImageList) {
        this.fdImageList = fdImageList;
    }

    public List<ImageData> getFeeImageList() {
        return feeImageList;
    }

    public void setFeeImageList(List<ImageData> feeImageList) {
        this.feeImageList = feeImageList;
    }

    public List<FileData> getFdFileList() {
        return fdFileList;
    }

    public void setFdFileList(List<FileData> fdFileList) {
        this.fdFileList = fdFileList;
    }

    /**
     * 一项费用
     */
    public static class FeiYongData implements Serializable {
        /**
         * The fee id and the amount are strings, so summing fees requires parsing each feeAmount
         * first.
         */
        private String feeId;
        private String feeType; // STORAGE_FEE 出库费，OVERTIME_FEE 滞期费
        /**
         * The display name is set separately from feeType; nothing here maps one to the other.
         */
        private String feeTypeName;
        private String feeAmount;

        public String getFeeId() {
            return feeId;
        }

        public void setFeeId(String feeId) {
            this.feeId = feeId;
        }

        public String getFeeType() {
            return feeType;
        }

        public void setFeeType(String feeType) {
            this.feeType = feeType;
        }

        public String getFeeTypeName() {
            return feeTypeName;
        }

        public void setFeeTypeName(String feeTypeName) {
            this.feeTypeName = feeTypeName;
        }

        public String getFeeAmount() {
            return feeAmount;
        }

        public void setFeeAmount(String feeAmount) {
            this.feeAmount = feeAmount;
        }
    }

    /**
     * 服务器上的一个文件
     */
    public static class FileData implements Serializable {
        /**
         * Holds a file id and a path only; unlike ImageData, FileData has no large-image or source
         * field.
         */
        private String id;
        private String filepath;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFilepath() {
            return filepath;
        }

        public void setFilepath(String filepath) {
            this.filepath = filepath;
        }
    }

    /**
     * 一张图片：filepath 为服务器上的相对路径或本地路径，maxPicPath 为大图路径，
     * fileFrom 为 "1" 时 filepath 是完整地址。图片列表的第一项用 new ImageData("添加图片") 占位。
     */
    public static class ImageData implements Serializable {
        /**
         * Server file id; it stays null for an item built with the one-argument constructor.
         */
        private String fileId;
        private String filepath;
        /**
         * Large-image path, kept separate from filepath; it stays null unless set.
         */
        private String maxPicPath;
        /**
         * A string flag; only its value "1" has a meaning given in the class comment.
         */
        private String fileFrom;

        /**
         * Leaves every field null, so all values are filled through the setters.
         */
        public ImageData() {
        }

        /**
         * Sets only filepath and leaves fileId, maxPicPath and fileFrom null, as in the
         * placeholder item described in the class comment.
         */
        public ImageData(String filepath) {
            this.filepath = filepath;
        }

        public String getFileId() {
            return fileId;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public String getFilepath() {
            return filepath;
        }

        public void setFilepath(String filepath) {
            this.filepath = filepath;
        }

        public String getMaxPicPath() {
            return maxPicPath;
        }

        public void setMaxPicPath(String maxPicPath) {
            this.maxPicPath = maxPicPath;
        }

        public String getFileFrom() {
            return fileFrom;
        }

        public void setFileFrom(String fileFrom) {
            this.fileFrom = fileFrom;
        }
    }
}
