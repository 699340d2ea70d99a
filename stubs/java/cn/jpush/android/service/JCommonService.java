// Stand-in for the JPush client SDK (cn.jpush.android.service.JCommonService), which no registry
// serves: the service the app subclasses to keep the push connection; nothing to bind here.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
