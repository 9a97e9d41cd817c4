/*
 * Text adapter whose rows show the name of each XiangMuData result entry.
 */
package com.fenmetec.tiyus.Adapter;

import android.content.Context;

import com.fenmetec.tiyus.NetWork.respond.XiangMuData;

public class XiangMuAdapter extends TextAdapter<XiangMuData.ResultBean> {

    public XiangMuAdapter(Context context, OnItemClickListener listener) {
        super(context, listener);
    }

    @Override
    protected String text(XiangMuData.ResultBean item) {
        return item.getName();
    }
}
