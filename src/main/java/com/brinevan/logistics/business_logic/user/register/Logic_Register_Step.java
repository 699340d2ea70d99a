/*
 * Drives a three-step progress indicator. The constructor looks up each step's icon, label and
 * connector line once from a given root view. setStepView then recolours all of them, so steps up
 * to and including the current one are blue and later ones are grey. Each call repaints every
 * widget, so what is shown depends only on the latest valid step passed in.
 */
package com.brinevan.logistics.business_logic.user.register;

import android.view.View;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;

public class Logic_Register_Step {
    private TextView mStepOneIcon;
    /**
     * Connector lines exist only after steps one and two, so step three has just an icon and a
     * label.
     */
    private View mStepOneLine;
    private TextView mStepOneText;
    private TextView mStepTwoIcon;
    private View mStepTwoLine;
    private TextView mStepTwoText;
    private TextView mStepThreeIcon;
    private TextView mStepThreeText;

    /**
     * The root view must contain all eight ids. A missing id leaves a null field, which fails only
     * later when setStepView dereferences it. A non-TextView at an icon or text id throws
     * ClassCastException here.
     */
    public Logic_Register_Step(View view) {
        mStepOneIcon = (TextView) view.findViewById(R.id.layout_register_step__one__image);
        mStepOneLine = view.findViewById(R.id.layout_register_step__one__line);
        mStepOneText = (TextView) view.findViewById(R.id.layout_register_step__one__text);

        mStepTwoIcon = (TextView) view.findViewById(R.id.layout_register_step__two__image);
        mStepTwoLine = view.findViewById(R.id.layout_register_step__two__line);
        mStepTwoText = (TextView) view.findViewById(R.id.layout_register_step__two__text);

        mStepThreeIcon = (TextView) view.findViewById(R.id.layout_register_step__three__image);
        mStepThreeText = (TextView) view.findViewById(R.id.layout_register_step__three__text);
    }

    /**
     * 设置第几步
     *
     * @param step 0/1/2
     */
    public void setStepView(int step) {
        // Any value outside 0..2 returns without touching a widget, so the previously painted step
        // stays on screen.
        if (step < 0 || step > 2) {
            return;
        }
        switch (step) {
            case 0:
                mStepOneIcon.setBackgroundResource(R.mipmap.icon_bg_circle_blue);
                // A line turns blue only once the step it leads to is reached, so at step 0 even
                // the line after the blue step one stays grey.
                mStepOneLine.setBackgroundResource(R.color.grey_999999_alpha_70);
                mStepOneText.setTextColor(mStepOneText.getResources().getColor(R.color.blue_2094FB));

                mStepTwoIcon.setBackgroundResource(R.mipmap.icon_bg_circle_grey);
                mStepTwoLine.setBackgroundResource(R.color.grey_999999_alpha_70);
                mStepTwoText.setTextColor(mStepTwoText.getResources().getColor(R.color.grey_999999));

                mStepThreeIcon.setBackgroundResource(R.mipmap.icon_bg_circle_grey);
                mStepThreeText.setTextColor(mStepThreeText.getResources().getColor(R.color.grey_999999));
                break;
            case 1:
                mStepOneIcon.setBackgroundResource(R.mipmap.icon_bg_circle_blue);
                // Reaching step two turns the line leading into it blue; the line after step two
                // stays grey until step 2.
                mStepOneLine.setBackgroundResource(R.color.blue_2094FB_alpha_70);
                mStepOneText.setTextColor(mStepOneText.getResources().getColor(R.color.blue_2094FB));

                mStepTwoIcon.setBackgroundResource(R.mipmap.icon_bg_circle_blue);
                mStepTwoLine.setBackgroundResource(R.color.grey_999999_alpha_70);
                mStepTwoText.setTextColor(mStepTwoText.getResources().getColor(R.color.blue_2094FB));

                mStepThreeIcon.setBackgroundResource(R.mipmap.icon_bg_circle_grey);
                mStepThreeText.setTextColor(mStepThreeText.getResources().getColor(R.color.grey_999999));
                break;
            // Final step: every icon, both lines and every label are blue.
            case 2:
                mStepOneIcon.setBackgroundResource(R.mipmap.icon_bg_circle_blue);
                mStepOneLine.setBackgroundResource(R.color.blue_2094FB_alpha_70);
                mStepOneText.setTextColor(mStepOneText.getResources().getColor(R.color.blue_2094FB));

                mStepTwoIcon.setBackgroundResource(R.mipmap.icon_bg_circle_blue);
                mStepTwoLine.setBackgroundResource(R.color.blue_2094FB_alpha_70);
                mStepTwoText.setTextColor(mStepTwoText.getResources().getColor(R.color.blue_2094FB));

                mStepThreeIcon.setBackgroundResource(R.mipmap.icon_bg_circle_blue);
                mStepThreeText.setTextColor(mStepThreeText.getResources().getColor(R.color.blue_2094FB));
                break;
        }
    }
}
