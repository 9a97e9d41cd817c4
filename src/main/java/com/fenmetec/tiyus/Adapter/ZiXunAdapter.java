/*
 * Text adapter whose rows show the title of each ZiXunTopData entry.
 */
package com.fenmetec.tiyus.Adapter;

import android.content.Context;

import com.fenmetec.tiyus.NetWork.respond.ZiXunTopData;

public class ZiXunAdapter extends TextAdapter<ZiXunTopData.DataBeanX.DataBean> {

    public ZiXunAdapter(Context context, OnItemClickListener listener) {
        super(context, listener);
    }

    @Override
    protected String text(ZiXunTopData.DataBeanX.DataBean item) {
        return item.getTitle();
    }
}
