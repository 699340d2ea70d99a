package com.brinevan.logistics.adapter;

import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.gate.GateInfo;

import java.util.List;

public class SimpleGateAdapter extends BaseAdapter<GateInfo>  {

    public SimpleGateAdapter(List<GateInfo> data) {
        super(R.layout.item_simple_gate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GateInfo item, int pos) {
        setGateIndexView((TextView) helper.getView(R.id.item_simple_gate__gate_index),item);
        helper.setText(R.id.item_simple_gate__into_gate,item.getEntranceGuardName());
        helper.setText(R.id.item_simple_gate__out_gate,item.getOutGateGuardName());
    }

    /**
     * 门岗顺序
     * @param gateIndex
     * @param guardDTO
     */
    private void setGateIndexView(TextView gateIndex,GateInfo guardDTO) {
        // Guard order 1 to 5 maps to 门岗一 through 门岗五. Any other value clears the label,
        // so a reused row does not keep its earlier text.
        if (guardDTO.getGuardOrder() == 1) {
            gateIndex.setText("门岗一：");
        } else if (guardDTO.getGuardOrder() == 2) {
            gateIndex.setText("门岗二：");
        } else if (guardDTO.getGuardOrder() == 3) {
            gateIndex.setText("门岗三：");
        } else if (guardDTO.getGuardOrder() == 4) {
            gateIndex.setText("门岗四：");
        } else if (guardDTO.getGuardOrder() == 5) {
            gateIndex.setText("门岗五：");
        } else {
            gateIndex.setText("");
        }
    }
}
