/*
 * Draws a four-tab bottom bar (home, contact, profile, more) and tracks the selected tab. The
 * selected tab gets a bold title and a filled icon; the others get regular text and outline icons.
 * onViewCreated builds four parallel lists by tab position and wires the taps. INIT must come
 * after that, because it loads the fonts and calls CHANGE_PAGE, which reads those lists. A tap on
 * a different tab restyles the bar and reports the 1-based tab number to the Listener; tapping the
 * current tab does nothing.
 */
package com.solvifen.stscustomer.Fragment.BottomNav;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.databinding.BottomNavFragmentBinding;

import java.util.ArrayList;

public class BottomNavFragment
        extends Fragment {
    private static final String
            TAG = "BottomNavFragment";

    /**
     * Tab numbers are 1-based, one more than the tab's position in the lists.
     */
    public static final int
            INDEX_HOME = 1,
            INDEX_CONTACT = 2,
            INDEX_PROFILE = 3,
            INDEX_MORE = 4;

    private Context
            context;

    private BottomNavFragmentBinding
            binding;

    /**
     * This stays 0 until INIT sets it to 1, so before INIT no tap matches the current tab.
     */
    private int
            current_index = 0;

    private ArrayList<TextView>
            listTitle = new ArrayList<>();

    private ArrayList<ImageView>
            listLogo = new ArrayList<>();

    /**
     * Drawable ids in the same order as listTitle and listLogo: outline icons for normal, filled
     * icons for selected.
     */
    private ArrayList<Integer>
            listLogoImageNormal = new ArrayList<>(),
            listLogoImageSelected = new ArrayList<>();
    private Listener
            listener = null;

    private Typeface
            textFontNormal,
            textFontSelected;

    public void INIT(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
        this.current_index = 1;

        // Resources.getFont exists only from API 26, so older devices load the same fonts through
        // ResourcesCompat.
        if (Build.VERSION.SDK_INT >= 26) {
            this.textFontNormal = getResources().getFont(R.font.roboto_regular);
            this.textFontSelected = getResources().getFont(R.font.roboto_bold);
        } else {
            this.textFontNormal = ResourcesCompat.getFont(context, R.font.roboto_regular);
            this.textFontSelected = ResourcesCompat.getFont(context, R.font.roboto_bold);
        }

        CHANGE_PAGE(this.current_index);
    }

    /**
     * Does not notify the listener, so callers can move the highlight from outside without a
     * callback. Every tab is first reset to normal, then the tab at index - 1 is styled as
     * selected. index must be 1 to 4: 0 gives get(-1) and 5 is past the four entries, and both
     * throw IndexOutOfBoundsException. For example, CHANGE_PAGE(3) gives the profile tab a bold
     * title and design_profile_filled.
     */
    public void CHANGE_PAGE(int index) {
        current_index = index;
        int i = 0;
        while (i < listTitle.size()) {
            listTitle.get(i).setTypeface(textFontNormal);
            listLogo.get(i).setImageResource(listLogoImageNormal.get(i));
            i++;
        }

        listTitle.get(index - 1).setTypeface(textFontSelected);
        listLogo.get(index - 1).setImageResource(listLogoImageSelected.get(index - 1));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = BottomNavFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // New lists replace the old ones each time the view is created, so recreating the view
        // does not double their contents. The order here (home, contact, profile, more) sets each
        // tab's position.
        listTitle = new ArrayList<>();
        listTitle.add(binding.homeTitle);
        listTitle.add(binding.contactTitle);
        listTitle.add(binding.profileTitle);
        listTitle.add(binding.moreTitle);

        listLogo = new ArrayList<>();
        listLogo.add(binding.homeLogo);
        listLogo.add(binding.contactLogo);
        listLogo.add(binding.profileLogo);
        listLogo.add(binding.moreLogo);

        listLogoImageNormal = new ArrayList<>();
        listLogoImageNormal.add(R.drawable.design_home_outline);
        listLogoImageNormal.add(R.drawable.design_contact_outline);
        listLogoImageNormal.add(R.drawable.design_profile_outline);
        listLogoImageNormal.add(R.drawable.design_more_outline);

        listLogoImageSelected = new ArrayList<>();
        listLogoImageSelected.add(R.drawable.design_home_filled);
        listLogoImageSelected.add(R.drawable.design_contact_filled);
        listLogoImageSelected.add(R.drawable.design_profile_filled);
        listLogoImageSelected.add(R.drawable.design_more_filled);

        // The early return skips both the restyling and the callback when the tapped tab is
        // already current.
        binding.homeLayout.setOnClickListener(v -> {
            if (current_index == 1)
                return;
            current_index = 1;
            CHANGE_PAGE(INDEX_HOME);
            listener.onNavigationSelected(current_index);
        });

        binding.contactLayout.setOnClickListener(v -> {
            if (current_index == 2)
                return;
            current_index = 2;
            CHANGE_PAGE(INDEX_CONTACT);
            listener.onNavigationSelected(current_index);
        });

        binding.profileLayout.setOnClickListener(v -> {
            if (current_index == 3)
                return;
            current_index = 3;
            CHANGE_PAGE(INDEX_PROFILE);
            listener.onNavigationSelected(current_index);
        });

        binding.moreLayout.setOnClickListener(v -> {
            if (current_index == 4)
                return;
            current_index = 4;
            CHANGE_PAGE(INDEX_MORE);
            listener.onNavigationSelected(current_index);
        });
    }


    public interface Listener {
        void onNavigationSelected(int current_index);
    }
}
