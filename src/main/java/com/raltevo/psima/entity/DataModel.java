/*
 * Describes one tile for a multi-type list: an image resource id, a view type that the list
 * adapter reads through getItemType, and an optional id. Two static builders return fixed tile
 * lists, each a fresh ArrayList on every call, so a caller may change its copy freely.
 */
package com.raltevo.psima.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.raltevo.psima.R;

import java.util.ArrayList;
import java.util.List;

public class DataModel implements MultiItemEntity {
    private Integer img;
    private int type;
    /**
     * Not set by the constructor, so it stays 0 unless setId is called.
     */
    private int id;
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getImg() {
        return img;
    }

    public void setImg(Integer img) {
        this.img = img;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public DataModel(Integer img, int type) {
        this.img = img;
        this.type = type;
    }

    /**
     * Six tiles, all of type 1.
     */
    public static List<DataModel> getTopData() {
        List<DataModel> data = new ArrayList<>();
        data.add(new DataModel(R.mipmap.draw1_icon,1));
        data.add(new DataModel(R.mipmap.draw2_icon,1));
        data.add(new DataModel(R.mipmap.draw3_icon,1));
        data.add(new DataModel(R.mipmap.draw4_icon,1));
        data.add(new DataModel(R.mipmap.draw5_icon,1));
        data.add(new DataModel(R.mipmap.draw6_icon,1));
        return data;
    }

    /**
     * Fourteen tiles: the first and third have type 1 and the other twelve type 2, so an adapter
     * keyed on getItemType treats those two differently.
     */
    public static List<DataModel> getDownData() {
        List<DataModel> data = new ArrayList<>();
        data.add(new DataModel(R.mipmap.ic_1,1));
        data.add(new DataModel(R.mipmap.ic_2,2));
        data.add(new DataModel(R.mipmap.ic_3,1));
        data.add(new DataModel(R.mipmap.ic_4,2));
        data.add(new DataModel(R.mipmap.ic_5,2));
        data.add(new DataModel(R.mipmap.ic_6,2));
        data.add(new DataModel(R.mipmap.ic_7,2));
        data.add(new DataModel(R.mipmap.ic_8,2));
        data.add(new DataModel(R.mipmap.ic_9,2));
        data.add(new DataModel(R.mipmap.ic_10,2));
        data.add(new DataModel(R.mipmap.ic_11,2));
        data.add(new DataModel(R.mipmap.ic_12,2));
        data.add(new DataModel(R.mipmap.ic_13,2));
        data.add(new DataModel(R.mipmap.ic_14,2));
        return data;
    }

    /**
     * Returns the same value as getType; multi-item adapters use it to pick a layout per position.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
