/*
 * Builds a header bar entirely in code inside a RelativeLayout. The attribute constructor reads
 * every XML attribute into a field, using a fallback value wherever one is absent, and then calls
 * GenerateView. GenerateView turns those fields into a child tree: a coloured bar, a square
 * navigation area with an icon under a transparent button, and a vertical column holding a main
 * title and a subtitle that can be hidden. The public setters and getters act directly on those
 * child views, so they need a HeaderBar whose children GenerateView has already created.
 */
package com.ixbelia.headerbar;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

/**
 * The child views are created once, in GenerateView, and the public methods below reuse them.
 */
public class HeaderBar extends RelativeLayout {
    private static final String TAG = "HeaderBar";

    private ImageView shadow;
    private RelativeLayout navigationLayout, barLayout;
    private Button navigationButton;
    private ImageView navigationLogo;
    private LinearLayout titleLayout;
    private TextView mainTitle, subTitle;

    private Context context;
    private int customBarBackground = 0;
    private int customIconDrawable = 0;
    private int customIconColor = 0;
    private int customIconMargin = 0;
    private String customMainTitleText = "";
    private String customSubTitleText = "";
    private int customTitleColor = 0;
    private int customSubTitleColor = 0;
    private float customTitleSize = 0;
    private float customSubTitleSize = 0;
    private int customShowSubTitle = 0;
    private int customTitleFont = 0;
    private int customSubTitleFont = 0;
    private int previewTitleFont = 0;
    private int previewSubTitleFont = 0;
    private int customShadowVisibility = 0;
    private int customShadowType = 0;

    public interface OnActionListener {
        void OnNavigationClick();
    }

    public HeaderBar(Context context) {
        super(context);
    }

    public HeaderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Passing 0 for both default style arguments means values come only from the XML
        // attributes and the theme.
        TypedArray styled = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HeaderBar, 0, 0);
        try {
            customBarBackground = styled.getColor(R.styleable.HeaderBar_setBarBackground, Color.WHITE);
            // getString returns null when the attribute is absent, and TextUtils.isEmpty treats
            // null and "" alike, so either case falls back to the default text.
            customMainTitleText = styled.getString(R.styleable.HeaderBar_setTitle);
            // getDimension returns pixels already scaled for the screen, which is why GenerateView
            // later applies the size with COMPLEX_UNIT_PX.
            customTitleSize = styled.getDimension(R.styleable.HeaderBar_setTitleSize, context.getResources().getDimension(R.dimen._13ssp));
            if (TextUtils.isEmpty(customMainTitleText)) customMainTitleText = "Header Title";
            customTitleColor = styled.getColor(R.styleable.HeaderBar_setTitleColor, Color.BLACK);
            customTitleFont = styled.getResourceId(R.styleable.HeaderBar_setTitleFont, R.font.roboto_bold);
            previewTitleFont = styled.getInt(R.styleable.HeaderBar_setTitleFontPreview, 0);
            customShowSubTitle = styled.getInt(R.styleable.HeaderBar_showSubTitle, 0);
            customSubTitleText = styled.getString(R.styleable.HeaderBar_setSubTitle);
            customSubTitleSize = styled.getDimension(R.styleable.HeaderBar_setSubTitleSize, context.getResources().getDimension(R.dimen._11ssp));
            if (TextUtils.isEmpty(customSubTitleText)) customSubTitleText = "Sub Header Title";
            customSubTitleColor = styled.getColor(R.styleable.HeaderBar_setSubTitleColor, Color.BLACK);
            customSubTitleFont = styled.getResourceId(R.styleable.HeaderBar_setSubTitleFont, R.font.roboto_regular);
            previewSubTitleFont = styled.getInt(R.styleable.HeaderBar_setSubTitleFontPreview, 0);
            customIconDrawable = styled.getResourceId(R.styleable.HeaderBar_setIconDrawable, R.drawable.ic_arrow_back);
            // A default of 0 means no tint; GenerateView skips the colour filter for 0, so a fully
            // transparent colour given in XML also leaves the icon untinted.
            customIconColor = styled.getColor(R.styleable.HeaderBar_setIconColor, 0);
            customIconMargin = styled.getDimensionPixelSize(R.styleable.HeaderBar_setIconMargin,  context.getResources().getDimensionPixelSize(R.dimen._8sdp));
            customShadowVisibility = styled.getInt(R.styleable.HeaderBar_setShadowVisibility, 1);
            customShadowType = styled.getInt(R.styleable.HeaderBar_setShadowType, 2);
        } finally {
            // Recycling in finally returns the TypedArray even if one of the reads throws.
            styled.recycle();
        }
        // Runs only after every field is read, because GenerateView takes all its sizes, colours
        // and texts from those fields.
        GenerateView();
    }

    private void GenerateView() {
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, both here and in the params below.
        setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));

        barLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams barLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
        barLayout.setLayoutParams(barLayoutParams);
        barLayout.setBackgroundColor(customBarBackground);

        navigationLayout = new RelativeLayout(context);
        // The navigation area is a square of the _40sdp dimension, centred vertically; the titles
        // later get a start margin of the same size so their text clears it.
        RelativeLayout.LayoutParams navigationLayoutParams = new RelativeLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen._40sdp), context.getResources().getDimensionPixelSize(R.dimen._40sdp));
        navigationLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        navigationLayout.setLayoutParams(navigationLayoutParams);

        navigationLogo = new ImageView(context);
        RelativeLayout.LayoutParams navigationLogoParams = new RelativeLayout.LayoutParams(-1, -1);
        // The margin insets the icon inside the square, so a larger margin draws a smaller icon.
        navigationLogoParams.setMargins(customIconMargin, customIconMargin,customIconMargin,customIconMargin);
        navigationLogo.setLayoutParams(navigationLogoParams);
        navigationLogo.setImageResource(customIconDrawable);
        if (customIconColor != 0) navigationLogo.setColorFilter(customIconColor);

        navigationLayout.addView(navigationLogo);

        // Added after the logo, the button sits above it in the RelativeLayout and takes the taps;
        // its transparent background keeps the logo visible, and equal margins make it cover the
        // same area.
        navigationButton = new Button(context);
        RelativeLayout.LayoutParams navigationButtonParams = new RelativeLayout.LayoutParams(-1, -1);
        navigationButtonParams.setMargins(customIconMargin, customIconMargin, customIconMargin, customIconMargin);
        navigationButton.setLayoutParams(navigationButtonParams);
        navigationButton.setBackgroundColor(Color.TRANSPARENT);

        navigationLayout.addView(navigationButton);
        barLayout.addView(navigationLayout);

        titleLayout = new LinearLayout(context);
        // The full-width column lets each title ellipsize at the right edge instead of pushing
        // past the bar.
        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(-1, -2);
        titleLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        titleLayout.setLayoutParams(titleLayoutParams);
        titleLayout.setOrientation(LinearLayout.VERTICAL);

        mainTitle = new TextView(context);
        RelativeLayout.LayoutParams mainTitleParams = new RelativeLayout.LayoutParams(-2, -2);
        // setMarginStart exists only from API 17; older devices get a plain left margin instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mainTitleParams.setMarginStart(context.getResources().getDimensionPixelSize(R.dimen._40sdp));
        } else {
            mainTitleParams.setMargins(context.getResources().getDimensionPixelSize(R.dimen._40sdp),0,0,0);
        }
        mainTitle.setLayoutParams(mainTitleParams);
        mainTitle.setMaxLines(1);
        mainTitle.setEllipsize(TextUtils.TruncateAt.END);
        mainTitle.setText(customMainTitleText);
        // Only a running app loads the font resource; the layout preview falls back to system
        // typefaces.
        if (!isInEditMode()) {
            mainTitle.setTypeface(ResourcesCompat.getFont(context, customTitleFont));
        } else {
            // In the preview, a previewTitleFont value of 1 gives the normal typeface and any
            // other value, including the default 0, gives bold.
            if (previewTitleFont != 1) mainTitle.setTypeface(Typeface.DEFAULT_BOLD);
            else mainTitle.setTypeface(Typeface.DEFAULT);
        }
        mainTitle.setTextColor(customTitleColor);
        // The size is already in pixels from getDimension, so PX units stop it being scaled a
        // second time.
        mainTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, customTitleSize);

        titleLayout.addView(mainTitle);

        subTitle = new TextView(context);
        RelativeLayout.LayoutParams subTitleParams = new RelativeLayout.LayoutParams(-2, -2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            subTitleParams.setMarginStart(context.getResources().getDimensionPixelSize(R.dimen._40sdp));
        } else {
            subTitleParams.setMargins(context.getResources().getDimensionPixelSize(R.dimen._40sdp), 0, 0, 0);
        }
        subTitleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        subTitle.setLayoutParams(subTitleParams);
        subTitle.setMaxLines(1);
        subTitle.setEllipsize(TextUtils.TruncateAt.END);
        subTitle.setText(customSubTitleText);
        subTitle.setTextColor(customSubTitleColor);
        if (!isInEditMode()) {
            subTitle.setTypeface(ResourcesCompat.getFont(context, customSubTitleFont));
        } else {
            // In the preview the subtitle test is reversed from the title: 0, the default, gives
            // bold and any other value gives the normal typeface.
            if (previewSubTitleFont != 0) subTitle.setTypeface(Typeface.DEFAULT);
            else subTitle.setTypeface(Typeface.DEFAULT_BOLD);
        }
        subTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, customSubTitleSize);
        // Only the attribute value 1 shows the subtitle; any other value sets GONE, so the column
        // collapses and the main title is centred alone.
        subTitle.setVisibility(customShowSubTitle == 1 ? View.VISIBLE : View.GONE);

        titleLayout.addView(subTitle);
        barLayout.addView(titleLayout);
        addView(barLayout);
    }

    /*
    Listener
     */
    public void setOnActionListener(final OnActionListener listener) {
        // Each call replaces the button's earlier click listener; a null listener is stored as is
        // and throws NullPointerException on the next tap.
        navigationButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnNavigationClick();
            }
        });
    }

    /*
    Logo method
     */
    public void setNavigationLogoDrawable(int drawable) {
        navigationLogo.setImageResource(drawable);
    }

    public void setNavigationLogoColor(int color) {
        // The tint replaces any colour set through the setIconColor attribute.
        navigationLogo.setColorFilter(color);
    }

    /*
    Title method
     */
    public void setMainTitle(String title) {
        mainTitle.setText(title);
    }

    public String getMainTitle() {
        return mainTitle.getText().toString();
    }

    public void setTitleColor(int color) {
        mainTitle.setTextColor(color);
    }

    public int getTitleColor() {
        // setTextColor(int) stores a single-colour state list, so its default colour is the colour
        // that was set.
        return mainTitle.getTextColors().getDefaultColor();
    }
    /*
    Sub Title method
     */

    public void showSubTitle(boolean isShow) {
        // GONE rather than INVISIBLE frees the subtitle's space, leaving the main title centred.
        subTitle.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setSubTitle(String title) {
        subTitle.setText(title);
    }

    public String getSubTitle() {
        return subTitle.getText().toString();
    }

    public void setSubTitleColor(int color) {
        subTitle.setTextColor(color);
    }

    public int getSubTitleColor() {
        return subTitle.getTextColors().getDefaultColor();
    }

    /**
     * Scales dp by the display density and truncates the result, for example 8 dp at density 2.0
     * gives 16 px.
     */
    private static int DPtoPX(Context context, int pixelDP) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pixelDP, metrics);
    }
}
