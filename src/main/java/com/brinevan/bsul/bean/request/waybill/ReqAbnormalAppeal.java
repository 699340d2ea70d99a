/*
 * Carries an appeal against an abnormal record: the abnormal record itself, the driver's stated
 * reason and supporting photos. Java serialization writes the nested objects too.
 */
package com.brinevan.bsul.bean.request.waybill;

import com.brinevan.bsul.bean.abnormal.AbnormalInfo;
import com.brinevan.bsul.bean.abnormal.ErrorTaskPhoto;
import java.io.Serializable;
import java.util.List;

/**
 * 异常申诉请求
 */
public class ReqAbnormalAppeal implements Serializable {

    private AbnormalInfo reqData;  // 异常信息
    private String driverFeedback;  // 申诉原因
    /**
     * The photo list is stored by reference and is null until set. Its ErrorTaskPhoto elements
     * must be Serializable for the whole request to serialize.
     */
    private List<ErrorTaskPhoto> errorTaskPhotos;

    public AbnormalInfo getReqData() {
        return reqData;
    }

    public void setReqData(AbnormalInfo reqData) {
        this.reqData = reqData;
    }

    public String getDriverFeedback() {
        return driverFeedback;
    }

    public void setDriverFeedback(String driverFeedback) {
        this.driverFeedback = driverFeedback;
    }

    public List<ErrorTaskPhoto> getErrorTaskPhotos() {
        return errorTaskPhotos;
    }

    public void setErrorTaskPhotos(List<ErrorTaskPhoto> errorTaskPhotos) {
        this.errorTaskPhotos = errorTaskPhotos;
    }

}
