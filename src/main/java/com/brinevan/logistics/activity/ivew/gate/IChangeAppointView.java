/*
 * Declares callbacks for changing an appointment: a goods list, a gate list tagged with an int
 * type, a no-argument update-success signal and a failure carrying a message.
 */
package com.brinevan.logistics.activity.ivew.gate;

import com.brinevan.bsul.bean.gate.SimpleGateInfo;
import com.brinevan.bsul.bean.user.commline.GoodInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

public interface IChangeAppointView extends IBaseView {

    void showGoodsView (List<GoodInfo> goodInfos);

    void showQueryWarePointBoxView(int type, List<SimpleGateInfo> simpleGateInfos);

    void showUpdateAppointmentSuccess ();

    void onFail (String msg);

}
