/*
 * Renders MessageInfo rows of the item_message layout. convert hands each child view to a helper
 * that sets the title and its colour, the content, a relative time label and a mask. It then hides
 * the divider on the last row and attaches a click listener to the row container.
 */
package com.brinevan.logistics.adapter.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.message.MessageInfo;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.BaseViewHolder;
import com.brinevan.logistics.util.DateUtils;

import java.util.List;

public class MessageAdpater extends BaseAdapter<MessageInfo> {

    public MessageAdpater(List<MessageInfo> data) {
        super(R.layout.item_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageInfo item, int position) {
        setTitle(helper.getView(R.id.item_message__title), item);
        setContent(helper.getView(R.id.item_message__content), item);
        setTime(helper.getView(R.id.item_message__time), item);
        setMask(helper.getView(R.id.item_message__mask), item);
        // getItemCount() − 1 is the last position, so only that row loses its divider.
        helper.setVisible(R.id.item_message__line, position != getItemCount() - 1);
        helper.setOnClickListener(R.id.item_message__llt, new OnItemChildClickListener());
    }

    private void setTitle(TextView view, MessageInfo item) {
        // With an empty title the text is cleared and the colour is set to green.
        if (TextUtils.isEmpty(item.getMsTitle())) {
            view.setText("");
            view.setTextColor(view.getResources().getColor(R.color.green_32CD32));
            return;
        }
        view.setText(item.getMsTitle());
        // Codes 1011, 1012 and 1022 colour the title red; every other value falls through to
        // green.
        switch (item.getSkipUrl()) {
            case "1011":
            case "1012":
            case "1022":
                view.setTextColor(view.getResources().getColor(R.color.red_FB4E56));
                break;
            default:
                view.setTextColor(view.getResources().getColor(R.color.green_32CD32));
                break;
        }
    }

    private void setContent(TextView view, MessageInfo item) {
        view.setText(item.getMsContent());
    }

    private void setTime(TextView view, MessageInfo item) {
        // The raw creation time is first converted by DateUtils.SwitchCreateTime, then parsed into
        // epoch milliseconds so it can be compared with the device clock.
        long timeServer = DateUtils.StringYYYY_MM_DD__HH_MM_SSToLong(DateUtils.SwitchCreateTime(item.getCreateTime()));
        long timeCurrent = System.currentTimeMillis();
        // A server time later than the device clock shows "时间错误" instead of a negative age.
        if (timeServer > timeCurrent) {
            view.setText("时间错误");
            return;
        }
        long time = timeCurrent - timeServer;
        // The bands use integer division, so ages are truncated. 90000 ms gives 90000 / 60000 = 1
        // and shows "1分钟前", and 47 hours gives 1 day, "1天前". From three days on, the date
        // formatted by SwitchCreateTime2 is shown instead.
        if (time < 60 * 1000) {
            view.setText("刚刚");
        } else if (time < 60 * 60 * 1000) {
            view.setText(time / (60 * 1000) + "分钟前");
            System.out.println(">>>>>>>>>>>> server:" + timeServer + "," + timeCurrent);
        } else if (time < 24 * 60 * 60 * 1000) {
            view.setText(time / (60 * 60 * 1000) + "小时前");
        } else if (time < 3 * 24 * 60 * 60 * 1000) {
            view.setText(time / (24 * 60 * 60 * 1000) + "天前");
        } else {
            view.setText(DateUtils.SwitchCreateTime2(item.getCreateTime()));
        }
    }

    private void setMask(View view, MessageInfo item) {
        // Only status 1 shows the mask; 0 and any other value make it INVISIBLE, which keeps its
        // layout space.
        if (item.getStatus() == 0) {
            view.setVisibility(View.INVISIBLE);
        } else if (item.getStatus() == 1) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }
}
