/*
 * Shows one banner page: the banner model's image is loaded with Glide and center-cropped, and
 * tapping the select button hands that same model back through the Listener. The model and
 * listener arrive through INIT, which DashboardBannerPagerAdapter calls right after constructing
 * the fragment, so both are plain fields that onCreateView reads later when it builds the view.
 */
package com.solvifen.stscustomer.Fragment.DashboardBanner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.model.BannerModel;

public class DashboardBannerFragment extends Fragment {
    public interface Listener {
        void onSelectBannerAction(BannerModel model);
    }

    BannerModel data;
    Listener listener;

    public void INIT(BannerModel data, Listener listener) {
        this.data = data;
        this.listener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dashboard_banner_fragment, container, false);
        ImageView imageView = view.findViewById(R.id.dashboard_banner_fragment_image);
        Button button = view.findViewById(R.id.dashboard_banner_fragment_select_btn);

        // With no model the image view stays empty, yet the button is still wired and a tap would
        // pass a null model to the listener.
        if (data != null) {
            Glide.with(this)
                    .load(data.getSrc()).centerCrop().into(imageView);
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onSelectBannerAction(data);
                }
            }
        });

        return view;
    }
}
