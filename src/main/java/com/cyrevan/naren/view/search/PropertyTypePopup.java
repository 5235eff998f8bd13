/*
 * Builds the content view for the property filter: a fixed list of type names, each turned into a
 * Property whose id carries the query value, shown through PropertyAdapter. The constructor
 * inflates the view first and then fills the list, because filling needs listView to exist. A row
 * tap moves the highlight, repaints the list, and hands the chosen Property and its position to
 * the callback from setSearchTypePotionInterface, which must be set before the first tap. Callers
 * take the view from getSearchProperty to place it.
 */
package com.cyrevan.naren.view.search;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyrevan.naren.R;
import com.cyrevan.naren.callback.SearchTypeCallback;
import com.cyrevan.naren.model.Property;
import com.cyrevan.naren.view.viewcontroller.BaseController;

import java.util.ArrayList;
import java.util.List;

public class PropertyTypePopup extends BaseController implements AdapterView.OnItemClickListener {

    private ListView listView;
    private PropertyAdapter adapter;
    private List<Property> propertyList;
    private View popupView;
    private SearchTypeCallback<Property> itemPickCallback;
    /**
     * Display names in row order; assignPropertyId maps each one to its id, so a name added here
     * without a matching branch gets no id assigned.
     */
    String[] typeNames = new String[]{"不限","外资","合资","国企","民营企业","外企代表处","政府机关","事业单位","非盈利机构","其他性质"};

    public PropertyTypePopup(Context context) {

        this.context = context;
        initPopupView();
        initPropertyList();
    }

    /**
     * 根据类型名称对property实体对象id赋值，id值作为查询条件使用。
     */
    private void assignPropertyId(Property property, String typeName) {
        // Ids are strings because one name can map to several values joined by commas, e.g. 外资
        // gives "1,2", while the first entry gives "0".
        if("不限".equals(typeName)) {
            property.id = "0";
        } else if ("外资".equals(typeName)) {
            property.id = "1,2";
        } else if ("合资".equals(typeName)) {
            property.id = "3,4";
        } else if ("国企".equals(typeName)) {
            property.id = "5";
        } else if ("民营企业".equals(typeName)) {
            property.id = "6";
        } else if ("外企代表处".equals(typeName)) {
            property.id = "7";
        } else if ("政府机关".equals(typeName)) {
            property.id = "8";
        } else if ("事业单位".equals(typeName)) {
            property.id = "9";
        } else if ("非盈利机构".equals(typeName)) {
            property.id = "10";
        } else if ("其他性质".equals(typeName)) {
            property.id = "11";
        }
    }

    /**
     * 初始化popView。
     */
    private void initPopupView() {
        popupView = View.inflate(context, R.layout.search_select_type_option_poplist, null);
        listView = (ListView) popupView.findViewById(R.id.search_select_type_option_pop_list);
    }

    /**
     * 初始化propertyList，进行数据填充。
     */
    private void initPropertyList() {
        if (typeNames != null) {
            propertyList = new ArrayList<>();
            for (int i = 0; i < typeNames.length; i++) {
                Property property = new Property();
                property.name = typeNames[i];

                // 根据名称对id赋值。
                assignPropertyId(property, property.name);

                // Index i always equals the current size here, so entries keep the array order.
                propertyList.add(i, property);
            }
            adapter = new PropertyAdapter(context);
            adapter.setPropertyDatas(propertyList);
            listView.setAdapter(adapter);
            // 默认选择"不限"
            this.adapter.setSelectItem(0);
            listView.setOnItemClickListener(this);
        }
    }

    public View getSearchProperty() {
        return popupView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position,
                            long id) {
        // 获取选中条目的Property对象
        Property selected = (Property) parent.getItemAtPosition(position);
        if (adapter != null) {
            adapter.setSelectItem(position);
            // The repaint is needed because PropertyAdapter reads the selected index only while
            // drawing rows.
            adapter.notifyDataSetChanged();

            // The callback runs after the highlight update, so the popup already shows the new
            // choice when the handler reacts.
            itemPickCallback.SearchTypePotionCallBack(selected, position);
        }
    }

    public void setSearchTypePotionInterface(SearchTypeCallback<Property> searchTypePotionInterface) {
        this.itemPickCallback = searchTypePotionInterface;
    }
}
