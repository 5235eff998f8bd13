/*
 * Lists the states a position can be in for the user. Each state carries a display color, a short
 * label, a longer detail sentence and a state code string. PositionStateHelper finds the constant
 * whose code equals an incoming code and takes its label from it. The codes are "", "-1" and "0"
 * through "8", so no two constants share one. The first three constants have an empty color and an
 * empty short label.
 */
package com.cyrevan.naren.config;

/**
 * -1：试试该职位
 */
public enum PositionState2 {

    POSITION_STATE_NONE_SPECIAL("", "", "试试该职位", ""),
    POSITION_STATE_NONE_SEARCH_NEARBY("", "", "试试该职位", "-1"),
    /** 0：试试该职位 */
    POSITION_STATE_NONE("", "", "试试该职位", "0"),
    /** 1：待考评 */
    POSITION_STATE_INTERVIEW("#EE5F45", "待考评", "已申请了该职位，立即进入在线考评", "1"),
    /** 2：没兴趣 */
    POSITION_STATE_NOFIT("#8E908F", "没兴趣", "你对该职位没兴趣", "2"),
    /** 3：已删除 */
    POSITION_STATE_DELETE("#8E908F", "删除", "已经从用户列表中删除", "3"),
    /** 4：审核未通过 */
    POSITION_STATE_DENY("#8E908F", "未通过", "HR认为您不适合该职位", "4"),
    /** 5：等待审核 */
    POSITION_STATE_WAITRESPONSE("#FFA200", "审核中", "已完成在线面试，等待审核", "5"),
    /** 6：已处理 */
    POSITION_STATE_APPOINTMENT("#8E908F", "已处理", "HR已获取您的联系方式", "6"),

    /** 7：已取消 */
    POSITION_STATE_CANCEL("#8E908F", "已取消", "该职位已被取消", "7"),
    /** 8：已完成 */
    POSITION_STATE_FINISHED("#00BAFF", "已完成", "该职位已招满", "8"),

    ;
    /**
     * The fields are package-private and follow the constructor's argument order: color, short
     * label, detail text and state code.
     */
    String color, value, detailValue, state;

    private PositionState2(String color, String value, String detailValue, String state) {
        this.color = color;
        this.value = value;
        this.detailValue = detailValue;
        this.state = state;
    }

    public String getColor() {
        return color;
    }

    public String getDetailValue() {
        return detailValue;
    }

    public String getState() {
        return state;
    }

    public String getValue() {
        return value;
    }

}
