/*
 * Binds numbered tutorial steps to list rows, each with a text chosen by the app's selected
 * language and an optional image. onBindViewHolder takes one step by position and sets its number.
 * It picks the English, Indonesian or default text by comparing language codes from CacheHandler.
 * It then chooses the image source: a remote URL loaded through Glide first, otherwise a bundled
 * drawable id, otherwise no image. Rows are recycled, so every image branch sets the view's
 * visibility explicitly.
 */
package com.solvifen.stscustomer.Activity.Scanner.LinkedDevice;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.solvifen.stscustomer.databinding.ItemLinkedDeviceTutorialLayoutBinding;
import com.solvifen.stscustomer.model.LangData;
import com.solvifen.stscustomer.model.LinkedDeviceTutorial;
import com.solvifen.stscustomer.utils.CacheHandler;

import java.util.ArrayList;

public class LinkedDeviceTutorialListAdapter extends RecyclerView.Adapter<LinkedDeviceTutorialListAdapter.mViewHolder> {

    private static final String TAG = "TutorialListAdapter";

    private Context context;
    private ArrayList<LinkedDeviceTutorial> data = new ArrayList<>();

    /**
     * The list is kept by reference, so changes the caller makes to it show up only after the
     * adapter is notified.
     */
    public LinkedDeviceTutorialListAdapter(Context context, ArrayList<LinkedDeviceTutorial> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public LinkedDeviceTutorialListAdapter.mViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new mViewHolder(ItemLinkedDeviceTutorialLayoutBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LinkedDeviceTutorialListAdapter.mViewHolder holder, int position) {

        LinkedDeviceTutorial mData = data.get(position);

        holder.view.number.setText(String.valueOf(mData.getNumber()));

        // Only the language part of each locale is compared, so an English locale with any country
        // still selects the English text; any other language falls back to the default text.
        LangData locale = CacheHandler.LOCALE_SELECTED_LANG(context);

        if(locale.getLanguage().equals(CacheHandler.LOCALE_ENGLISH(context).getLanguage())) {
            holder.view.text.setText(mData.getTextLangEng());
        } else
        if(locale.getLanguage().equals(CacheHandler.LOCALE_INDONESIA(context).getLanguage())) {
            holder.view.text.setText(mData.getTextLangIna());
        } else {
            holder.view.text.setText(mData.getTextLangDefault());
        }

        if(!TextUtils.isEmpty(mData.getImageUrl())) {
            Log.e(TAG, "onBindViewHolder: Image - With URL");
            // Made visible again here because a recycled row may have been hidden by an earlier
            // failed load or by an item without an image.
            holder.view.image.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(mData.getImageUrl())
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Hides the image when the URL cannot be loaded; returning false lets
                            // Glide carry on with its normal failure handling on the target.
                            Log.e(TAG, "onBindViewHolder: Image - With URL Failed");
                            holder.view.image.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(holder.view.image);
        } else {
            // Cancels any Glide request still pending on this recycled view, so an older URL load
            // cannot land on a row that now shows a drawable or nothing.
            Glide.with(context).clear(holder.view.image);
            if(!TextUtils.isEmpty(mData.getResourceImageKey())) {
                // An id of 0 is treated as not found, since 0 is never a valid resource id, and
                // the image is hidden instead.
                if(mData.getResourceImageId() != 0){
                    Log.e(TAG, "onBindViewHolder: Image - With Default");
                    holder.view.image.setVisibility(View.VISIBLE);
                    holder.view.image.setImageResource(mData.getResourceImageId());
                } else {
                    Log.e(TAG, "onBindViewHolder: Image - With Default -> NOT FOUND");
                    holder.view.image.setVisibility(View.GONE);
                }
            } else {
                Log.e(TAG, "onBindViewHolder: Image - None (URL -> " + mData.getImageUrl() + ") (Res -> " + mData.getResourceImageKey() + ")");
                holder.view.image.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class mViewHolder extends RecyclerView.ViewHolder {

        ItemLinkedDeviceTutorialLayoutBinding view;

        public mViewHolder(@NonNull ItemLinkedDeviceTutorialLayoutBinding itemView) {
            super(itemView.getRoot());
            this.view = itemView;
        }
    }

}
