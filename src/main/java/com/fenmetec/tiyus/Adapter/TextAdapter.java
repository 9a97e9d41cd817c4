/*
 * Base RecyclerView adapter that shows each item as one TextView row inflated from item_text and
 * reports taps with the row's adapter position; subclasses supply only the string for an item.
 * setDatas keeps the caller's list object itself and redraws every row, so later edits to that
 * list appear only after another setDatas or notify call.
 */
package com.fenmetec.tiyus.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmetec.tiyus.R;

import java.util.ArrayList;

public abstract class TextAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onClick(int pos, View view);
    }

    private final Context context;
    private final OnItemClickListener listener;
    private ArrayList<T> datas = new ArrayList<>();

    TextAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    protected abstract String text(T item);

    public void setDatas(ArrayList<T> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated root must be a TextView, because onBindViewHolder casts itemView to one.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_text, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(text(datas.get(position)));
        // The position is read when the tap happens, so a row that moved after binding reports its
        // current place.
        holder.itemView.setOnClickListener(v -> listener.onClick(holder.getAdapterPosition(), v));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
