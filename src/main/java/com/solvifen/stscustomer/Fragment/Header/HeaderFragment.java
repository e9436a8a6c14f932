/*
 * Keeps references to the header's logo, title and navigation button, found when onCreateView
 * inflates the layout and sets the title's typeface from the roboto_bold font resource.
 * ChangeTitle and ChangeLogo update those views and do nothing while the references are still
 * null, that is before onCreateView has run. INIT stores the listener and attaches a click handler
 * to the button that forwards each tap to OnHeaderNavClicked.
 */
package com.solvifen.stscustomer.Fragment.Header;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.solvifen.stscustomer.R;

public class HeaderFragment extends Fragment {
    private ImageView logo = null;
    private TextView title = null;
    private Button button = null;

    private Listener listener = null;

    public interface Listener {
        void OnHeaderNavClicked();
    }

    public void INIT(Listener listener) {
        this.listener = listener;

        // The handler is attached only when the button already exists, so INIT has to be called
        // after onCreateView; an earlier call keeps the listener in the field but leaves the
        // button without a click handler.
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.OnHeaderNavClicked();
                }
            });
        }
    }

    public void ChangeTitle(String string) {
        if (title != null) {
            title.setText(string);
        }
    }

    public void ChangeLogo(int res) {
        if (logo != null) {
            logo.setImageResource(res);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.header_fragment, container, false);

        logo = view.findViewById(R.id.header_fragment_logo_image);
        title = view.findViewById(R.id.header_fragment_title_text);
        button = view.findViewById(R.id.header_fragment_nav_btn);

        // The font is resolved from the inflater's context, which is available here even before
        // other fragment lifecycle callbacks.
        Typeface boldletter = ResourcesCompat.getFont(inflater.getContext(), R.font.roboto_bold);
        title.setTypeface(boldletter);

        return view;
    }
}
