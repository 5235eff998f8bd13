/*
 * Shows the result of an assessment as a titled card. setData adds one non-clickable
 * ProfileItemStandard row to infoLayout for each section that is present: personal information,
 * values, vocational interest and occupational character. Each row's detail text is built from a
 * JSON string, from arrays or from HTML. setData only appends rows and never clears infoLayout, so
 * a second call adds another set.
 */
package com.cyrevan.naren.view.profile.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.model.NarenEvaluate;
import com.cyrevan.naren.model.NarenOccupationalCharacter;
import com.cyrevan.naren.model.NarenValue;
import com.cyrevan.naren.model.NarenVocationalInterest;
import com.cyrevan.naren.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MyProfileInfoViewHightlightView extends LinearLayout {

    private Context context;
    private View contentView;
    private LinearLayout infoLayout;
    private TextView nameText;

    public MyProfileInfoViewHightlightView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MyProfileInfoViewHightlightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    @SuppressLint("NewApi")
    public MyProfileInfoViewHightlightView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutParams contentLayout = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The layout is inflated without a parent, and explicit full-width, wrap-height params are
        // set before it is added.
        contentView = View.inflate(context, R.layout.myprofile_info_view_highlightview, null);
        contentView.setLayoutParams(contentLayout);

        addView(contentView);
        findViews();
    }

    private void findViews() {
        // Holds the card title, which setData sets.
        nameText = (TextView) contentView.findViewById(R.id.myprofileInfoviewCommonViewName);
        infoLayout = (LinearLayout) contentView.findViewById(R.id.myprofileInfoviewCommonViewInfo);
    }

    /**
     * A null result returns before the title is set, so the card stays empty.
     */
    public void setData(NarenEvaluate old) {

        if (old == null) {
            return;
        }

        nameText.setText("纳人评测");

        // Expected to be a JSON object that maps question text to answer text. optString gives ""
        // for a missing key, so an unanswered question is skipped.
        String personal_information = old.个人信息;
        if (StringUtils.isNotNull(personal_information)) {
            // The row is added before its title and detail are set. If parsing fails it stays with
            // a title only.
            ProfileItemStandard item = new ProfileItemStandard(context, false);
            item.setClickable(false);
            infoLayout.addView(item);
            item.setTitle("个人信息");
            try {

                JSONObject personalJson = new JSONObject(personal_information);
                String q1 = personalJson.optString("您的血型是？");
                String q2 = personalJson.optString("您目前居住情况？");
                String q3 = personalJson.optString("您是否适应加班？");
                String q4 = personalJson.optString("您父母的工作情况？");
                String q5 = personalJson.optString("您现在的子女情况怎样？");
                String q6 = personalJson.optString("您的兄弟姐妹情况？");

                // Answers are joined with "，" in fixed question order. For example, q1 "A", q2
                // empty and q3 "B" give "A，B", and "\n" is appended after the join.
                StringBuilder personalInfoSb = new StringBuilder();
                if (StringUtils.isNotNull(q1)) {
                    personalInfoSb.append(q1);
                }
                if (StringUtils.isNotNull(q2)) {
                    personalInfoSb.append("，").append(q2);
                }
                if (StringUtils.isNotNull(q3)) {
                    personalInfoSb.append("，").append(q3);
                }
                if (StringUtils.isNotNull(q4)) {
                    personalInfoSb.append("，").append(q4);
                }
                if (StringUtils.isNotNull(q5)) {
                    personalInfoSb.append("，").append(q5);
                }
                if (StringUtils.isNotNull(q6)) {
                    personalInfoSb.append("，").append(q6);
                }

                item.setDetail(personalInfoSb.append("\n").toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        if (old.价值观 != null) {

            ProfileItemStandard item = new ProfileItemStandard(context, false);
            item.setClickable(false);
            infoLayout.addView(item);

            NarenValue 价值观 = old.价值观;
            if (价值观 != null) {
                StringBuilder workValuesSb = new StringBuilder();

                item.setTitle("价值观");

                // At most the first three entries of high are listed. For example, high [A,B,C,D]
                // and low [X] give "注重：\nA，B，C\n忽略：\nX\n".
                if (价值观.high != null && 价值观.high.length > 0) {
                    workValuesSb.append("注重：");
                    workValuesSb.append("\n");
                    for (int i = 0; i < Math.min(3, 价值观.high.length); i++) {
                        workValuesSb.append(i > 0 ? "，" : "").append(价值观.high[i].toString());
                    }
                }
                if (价值观.low != null && 价值观.low.length > 0) {
                    workValuesSb.append( "\n").append("忽略：");
                    workValuesSb.append( "\n");
                    // low is capped at three in the same way, and a newline comes before its
                    // heading.
                    for (int i = 0; i < Math.min(3, 价值观.low.length); i++) {
                        workValuesSb.append(i > 0 ? "，" : "").append(价值观.low[i].toString());
                    }
                }

                
                item.setDetail(workValuesSb.append("\n").toString());
            }
        }
        if (old.职业兴趣 != null) {

            ProfileItemStandard item = new ProfileItemStandard(context, false);
            item.setClickable(false);
            infoLayout.addView(item);

            NarenVocationalInterest 职业兴趣 = old.职业兴趣;
            if (职业兴趣 != null) {
                StringBuilder workInterestSb = new StringBuilder();

                item.setTitle("职业兴趣");

                try {
                    // desp is parsed as JSON. A label is appended, in fixed order, for each of the
                    // five types whose key has a non-empty value. For example, 研究型 and 社会型 present
                    // give "研究型  社会型\n".
                    JSONObject workJson = new JSONObject(职业兴趣.desp);
                    if (StringUtils.isNotNull(workJson.optString("研究型"))) {
                        workInterestSb.append("研究型  ");
                    }
                    if (StringUtils.isNotNull(workJson.optString("管理型"))) {
                        workInterestSb.append("管理型  ");
                    }
                    if (StringUtils.isNotNull(workJson.optString("现实型"))) {
                        workInterestSb.append("现实型  ");
                    }
                    if (StringUtils.isNotNull(workJson.optString("常规型"))) {
                        workInterestSb.append("常规型  ");
                    }

                    if (StringUtils.isNotNull(workJson.optString("社会型"))) {
                        workInterestSb.append("社会型");
                    }
                } catch (JSONException e) {
                    // On malformed JSON the labels appended so far are kept, and the detail may be
                    // just "\n".
                    e.printStackTrace();
                }
                item.setDetail(workInterestSb.toString() + "\n");

            }
        }

        if (old.职业性格 != null) {
            ProfileItemStandard item = new ProfileItemStandard(context, false);
            item.setClickable(false);
            infoLayout.addView(item);

            NarenOccupationalCharacter 职业性格 = old.职业性格;
            if (职业性格 != null) {
                StringBuilder workTemperamentSb = new StringBuilder();

                item.setTitle("职业性格");
                // desp is rendered from HTML. Appending the result to a StringBuilder and calling
                // toString keeps only plain text, without styling. Unlike the other rows, no
                // trailing newline is added.
                workTemperamentSb.append(Html.fromHtml(职业性格.desp.toString()));

                item.setDetail(workTemperamentSb.toString());

            }
        }
    }
}
