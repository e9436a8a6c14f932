/*
 * Wraps another SpinnerAdapter so the spinner shows a placeholder row at position 0 until the user
 * picks a real item. Every position-based call maps position p to p-1 on the wrapped adapter.
 * Data-set observers, stable ids and emptiness are passed straight to the wrapped adapter, so its
 * change notifications still reach the spinner.
 */
package com.solvifen.stscustomer.utils;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

public class NothingSelectedSpinnerAdapter implements SpinnerAdapter, ListAdapter{
    // Position 0 is the "nothing selected" placeholder; real items are shifted by this amount
    protected static final int EXTRA=1;
    protected SpinnerAdapter adapter;
    protected Context context;
    protected int nothingSelectedLayout;
    protected int nothingSelectedDropdownLayout;
    protected LayoutInflater layoutInflater;

    public NothingSelectedSpinnerAdapter(
            SpinnerAdapter spinnerAdapter,
            int nothingSelectedLayout,
            int nothingSelectedDropdownLayout,
            Context context)
    {
        this.adapter=spinnerAdapter;
        this.nothingSelectedLayout=nothingSelectedLayout;
        this.nothingSelectedDropdownLayout=nothingSelectedDropdownLayout;
        this.context=context;
        layoutInflater=LayoutInflater.from(context);
    }

    @Override public View getView(int position,View convertView,ViewGroup parent){
        if(position==0){
            return getNothingSelectedView(parent);
        }
        // Passes null instead of convertView, so the wrapped adapter never receives a recycled
        // view. With only one view type declared, the spinner could otherwise hand back the
        // placeholder layout for reuse.
        return adapter.getView(position-EXTRA,null,parent);
    }

    protected View getNothingSelectedView(ViewGroup parent){
        return layoutInflater.inflate(nothingSelectedLayout,parent,false);
    }

    @Override public View getDropDownView(int position,View convertView,ViewGroup parent){
        if(position==0){
            // A dropdown layout id of -1 puts a bare empty View in the open list instead of
            // inflating a placeholder row.
            return nothingSelectedDropdownLayout==-1 ? new View(context) : getNothingSelectedDropdownView(parent);
        }
        return adapter.getDropDownView(position-EXTRA,null,parent);
    }

    protected View getNothingSelectedDropdownView(ViewGroup parent){
        return layoutInflater.inflate(nothingSelectedDropdownLayout,parent,false);
    }

    @Override public int getCount(){
        int count=adapter.getCount();
        // An empty wrapped adapter yields 0 rather than 1, so a lone placeholder is never shown.
        // With three items there are 4 rows, and row 2 maps to wrapped item 1.
        return count==0 ? 0 : count+EXTRA;
    }

    @Override public Object getItem(int position){
        return position==0 ? null : adapter.getItem(position-EXTRA);
    }

    @Override public long getItemId(int position){
        // Position 0 gets id -1 (0 minus EXTRA); every other position uses the wrapped item's id.
        return position>=EXTRA ? adapter.getItemId(position-EXTRA) : position-EXTRA;
    }

    @Override public boolean hasStableIds(){
        return adapter.hasStableIds();
    }

    @Override public int getItemViewType(int position){
        return 0;
    }

    @Override public int getViewTypeCount(){
        return 1;
    }

    @Override public boolean isEmpty(){
        return adapter.isEmpty();
    }

    @Override public void registerDataSetObserver(DataSetObserver observer){
        adapter.registerDataSetObserver(observer);
    }

    @Override public void unregisterDataSetObserver(DataSetObserver observer){
        adapter.unregisterDataSetObserver(observer);
    }

    @Override public boolean areAllItemsEnabled(){
        // The placeholder row is disabled, so not every item is enabled.
        return false;
    }

    /**
     * Disabling row 0 keeps the placeholder from being chosen in the open list.
     */
    @Override public boolean isEnabled(int position){
        return position!=0;
    }
}
