/*
 * Shows one banner: an image loaded with Glide from the banner's source and cropped to fill, plus
 * a button that reports the banner back to a Listener. InitData has to be called before the view
 * is created, because the fields are set only there and are not kept in the fragment's arguments.
 */
package com.solvifen.stscustomer.Fragment.Banner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.model.BannerModel;

public class BannerFragment
        extends Fragment {

    Listener
            listener;
    BannerModel
            data;

    public BannerFragment() {
    }

    public void InitData(BannerModel bannerModel, Listener listener) {
        this.data = bannerModel;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_banner_fragment_layout, container, false);

        ImageView logo = view.findViewById(R.id.image_banner_fragment_image);
        Button button = view.findViewById(R.id.image_banner_fragment_select_btn);
        // With no data, the image view stays as the layout defines it, but the button is still
        // wired and will pass null.
        if (data != null) {
            Glide.with(this)
                    .load(data.getSrc())
                    .centerCrop()
                    .into(logo);
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelectBannerAction(data);
            }
        });
        return view;
    }

    public interface Listener {

        void onSelectBannerAction(BannerModel data);

    }
}
