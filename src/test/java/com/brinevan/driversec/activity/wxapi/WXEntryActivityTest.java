/*
 * Feeds WXEntryActivity intents shaped like those WeChat delivers, built by fromWeChat from a
 * request or response bundle and a command type. Each activity is only built through create(), so
 * every checked effect, a started screen, a toast or finishing, happens while onCreate handles the
 * intent.
 */
package com.brinevan.driversec.activity.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.brinevan.logistics.activity.impl.MainActivity;
import com.brinevan.logistics.event.sms.SmsEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The WeChat callback screen: a message shown from WeChat with path "1" opens the home page's
 * waybill tab for its waybill; a reply to a share ends with a toast.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    private static final String WX_PACKAGE = "com.tencent.mm";

    /** The intent WeChat sends: the command's bundle, WeChat's token and the SDK checksum. */
    private static Intent fromWeChat(Bundle command, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
        // The command's fields, written by the SDK object's toBundle, go in as plain extras beside
        // the header fields set below.
        intent.putExtras(command);
        int sdkVersion = 0x28000000;
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_sdkVersion", sdkVersion);
        // The package name is also fed into the checksum on the next line, so the two must stay
        // the same value.
        intent.putExtra("_mmessage_appPackage", WX_PACKAGE);
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, sdkVersion, WX_PACKAGE));
        // The command type decides whether the bundle is read as a request from WeChat or as a
        // reply to something the app sent.
        intent.putExtra("_wxapi_command_type", type);
        return intent;
    }

    @Test
    public void aWaybillMessageOpensTheWaybillTab() {
        WXMediaMessage message = new WXMediaMessage();
        // messageExt is JSON text; path "1" selects the waybill case, and taskNo and mainTaskId
        // come back as the event's id and main task.
        message.messageExt = "{\"path\":\"1\",\"taskNo\":\"YD20240301001\",\"mainTaskId\":\"7001\",\"sourcePlatform\":\"wx\"}";
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = message;
        Bundle command = new Bundle();
        req.toBundle(command);

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                fromWeChat(command, ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX)).create().get();

        // Returns the next started intent not yet taken, or null; here it must target
        // MainActivity.
        Intent main = shadowOf(entry).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // index_flag 3 is the value checked for the waybill tab; 0 is the default when the extra
        // is missing.
        assertEquals(3, main.getIntExtra("index_flag", 0));
        SmsEvent event = (SmsEvent) main.getSerializableExtra("sms_event");
        assertEquals("1", event.getPage());
        assertEquals("YD20240301001", event.getId());
        assertEquals("7001", event.getMainTask());
    }

    @Test
    public void otherMessagesOpenNothing() {
        WXMediaMessage message = new WXMediaMessage();
        message.messageExt = "{\"path\":\"2\",\"taskNo\":\"YD20240301001\"}";
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = message;
        Bundle command = new Bundle();
        req.toBundle(command);

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                fromWeChat(command, ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX)).create().get();
        // A path other than "1" starts no activity at all.
        assertNull(shadowOf(entry).getNextStartedActivity());
    }

    @Test
    public void aCancelledShareEndsWithItsToast() {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        // The user-cancel error code; the expected toast text is what the activity shows for it.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Bundle command = new Bundle();
        resp.toBundle(command);

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                fromWeChat(command, ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX)).create().get();
        assertEquals("操作已取消", ShadowToast.getTextOfLatestToast());
        // isFinishing() is true once finish() has been called while the reply was handled.
        assertTrue(entry.isFinishing());
    }
}
