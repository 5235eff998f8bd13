/*
 * Backs a single-choice list. setTitles fills the row texts and setSelected marks one position.
 * getView inflates or reuses a row, sets its check state and sizes its divider margin. The title
 * is only stored and returned and plays no part in the rows. getCount stays zero until setTitles
 * receives a non-null array.
 */
package com.cyrevan.naren.view.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.cyrevan.naren.R;
import com.cyrevan.naren.ui.BasicListAdapter;
import com.cyrevan.naren.utils.ByteUtils;

import java.util.ArrayList;

public class SingleChoiceAdapter extends BasicListAdapter
{
    private LayoutInflater inflater = null;

    /**
     * Row texts in display order; null until setTitles gets a non-null array.
     */
    private ArrayList<String> items2 = null;

    /**
     * -1 matches no row, so nothing is checked until setSelected is called.
     */
    private int selectedPosition = -1;

    private String title = "";

    public SingleChoiceAdapter(Context context)
    {
        super();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount()
    {
        // A null list counts as empty, so the list asks for no rows before setTitles.
        return items2 == null ? 0 : items2.size();
    }

    @Override
    public Object getItem(int position)
    {
        // ArrayList.get throws for a position outside 0..size-1.
        return items2 == null ? null : items2.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    public String getTitle()
    {
        return title;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        SingleChoiceViewHolder singleChoiceViewHolder;

        // Rows are recycled through the holder kept as the view tag, so findViewById runs only
        // when a row is first inflated.
        if (convertView == null)
        {
            singleChoiceViewHolder = new SingleChoiceViewHolder();

            convertView = inflater.inflate(R.layout.profile_edit_single_choice_item, parent, false);
            singleChoiceViewHolder.checkedText = (CheckedTextView) convertView.findViewById(R.id.checkedTextView);
            singleChoiceViewHolder.lineView = (LinearLayout) convertView.findViewById(R.id.llLine);

            convertView.setTag(singleChoiceViewHolder);
        }
        else
        {
            singleChoiceViewHolder = (SingleChoiceViewHolder) convertView.getTag();
        }

        singleChoiceViewHolder.checkedText.setText(items2.get(position));

        LinearLayout.LayoutParams layoutParams;
        // Both branches set the check state because a recycled row keeps the state of the position
        // it showed before.
        if (selectedPosition == position)
        {
            singleChoiceViewHolder.checkedText.setChecked(true);
        }
        else
        {
            singleChoiceViewHolder.checkedText.setChecked(false);
        }

        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The last row's divider has no left margin, while the others are indented by
        // ByteUtils.getPixel(20). With 3 items, positions 0 and 1 get the indent and position 2
        // gets 0.
        if (position == getCount() - 1)
        {
            layoutParams.leftMargin = 0;
            singleChoiceViewHolder.lineView.setLayoutParams(layoutParams);
        }
        else
        {
            layoutParams.leftMargin = ByteUtils.getPixel(20);
            singleChoiceViewHolder.lineView.setLayoutParams(layoutParams);
        }

        // The base adapter's getView runs after binding; its return value is ignored and
        // convertView is returned.
        super.getView(position, convertView, parent);

        return convertView;
    }

    /**
     * This method only records the position and does not notify the list, so checks change on the
     * next getView.
     */
    public void setSelected(int position)
    {
        selectedPosition = position;
    }

    public void setTitle(String titleText)
    {
        title = titleText;
    }

    public void setTitles(String[] titles)
    {
        // A null array leaves the current items as they are; a non-null one replaces them with a
        // new list in the same order.
        if (titles != null)
        {
            items2 = new ArrayList<String>();

            for (int i = 0; i < titles.length; i++)
            {
                items2.add(titles[i]);
            }
        }
    }
}
