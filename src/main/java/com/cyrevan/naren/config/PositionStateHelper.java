/*
 * Turns a position state code into the text to display, and toggles a TextView's visibility for
 * the top area.
 */
package com.cyrevan.naren.config;

import android.view.View;
import android.widget.TextView;

public class PositionStateHelper {

    /**
     * @param tv 展示TextView的对象
     * @param state 职位所处的状态
     * @param displayArea 显示的区域
     * @return 显示内容
     */
    public static String getPositionValue(TextView tv, String state, PositionDisplayArea displayArea) {
        // Stays empty when no constant matches. For example, code "9" returns "" and leaves tv's
        // visibility untouched.
        String value = "";
        for (PositionState2 positionState : PositionState2.values()) {
            // The constant's code is the receiver of equals, so a null state matches nothing and
            // returns "". This also means state.equals below runs only after a match.
            if (positionState.getState().equals(state)) {
                // A null displayArea makes this switch throw NullPointerException.
                switch (displayArea) {
                    case TOP:
                        // 左上角
                        // 当是-1、0时不显示
                        if (state.equals(PositionState2.POSITION_STATE_NONE_SEARCH_NEARBY.getState())
                            || state.equals(PositionState2.POSITION_STATE_NONE.getState())) {
                            tv.setVisibility(View.INVISIBLE);
                        } else {
                            tv.setVisibility(View.VISIBLE);
                        }
                        value = positionState.getValue();
                        break;
                    case BOTTOM:
                        // 底部
                        value = positionState.getDetailValue();
                        break;
                    default:
                        break;
                }
                // Stops after the first match. Codes are unique, so at most one constant applies.
                break;
            }
        }
        return value;
    }

}
