package com.ixbelia.verticalscrollpicker;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A vertical scroll column of values (a wheel), built on the framework NumberPicker. Each row is a
 * Data: a numeric value and the title shown for it. BuildDatePicker ties three of them into a
 * day / month / year date picker.
 */
public class VerticalScrollPicker extends NumberPicker {
    private static final String TAG = "VerticalScrollPicker";

    /**
     * One row of the column: value is what the date is built from, title is what the row shows.
     */
    public static class Data {
        private final int value;
        private final String title;

        public Data(int value, String title) {
            this.value = value;
            this.title = title;
        }

        public int getValue() {
            return value;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Called with the date as "yyyy-MM-dd" and the three selected rows, once when the picker is
     * built and again after every scroll.
     */
    public interface OnCompileResultDate {
        void OnResultDate(String date, Data day, Data month, Data year);
    }

    private ArrayList<Data> data = new ArrayList<>();

    public VerticalScrollPicker(Context context) {
        super(context);
        setup();
    }

    public VerticalScrollPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    private void setup() {
        // Rows are only scrolled, never typed in, and the column stops at both ends.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    /**
     * Replaces the rows and selects the given index (clamped into the new range).
     */
    private void setData(ArrayList<Data> list, int selectedIndex) {
        data = list;
        String[] titles = new String[list.size()];
        for (int i = 0; i < list.size(); i++) titles[i] = list.get(i).getTitle();

        // The displayed values must be cleared before the range changes, otherwise NumberPicker
        // checks the old array against the new range.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(list.size() - 1, 0));
        setDisplayedValues(list.size() > 0 ? titles : null);
        setValue(Math.max(0, Math.min(selectedIndex, list.size() - 1)));
        setWrapSelectorWheel(false);
    }

    private Data getSelectedData() {
        if (data.isEmpty()) return null;
        return data.get(getValue());
    }

    /**
     * Fills three pickers as a date picker.
     *
     * @param showDay     false hides the day column and fixes the day to 1
     * @param date        start date as "yyyy-MM-dd"; empty or unreadable starts on today
     * @param monthFormat SimpleDateFormat pattern for the month titles, e.g. "MMMM" or "MMM"
     * @param locale      locale of the month titles
     * @param yearForward years offered after the current year
     * @param yearStart   first year offered
     * @param dayPicker   day column
     * @param monthPicker month column
     * @param yearPicker  year column
     * @param listener    receives the compiled date, first right away and then on each change
     */
    public static void BuildDatePicker(boolean showDay, String date, String monthFormat, Locale locale,
                                       int yearForward, int yearStart,
                                       final VerticalScrollPicker dayPicker, final VerticalScrollPicker monthPicker,
                                       final VerticalScrollPicker yearPicker, final OnCompileResultDate listener) {
        Calendar selected = Calendar.getInstance();
        if (!TextUtils.isEmpty(date)) {
            try {
                Date parsed = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date);
                if (parsed != null) selected.setTime(parsed);
            } catch (ParseException ignored) {
                // Keeps today.
            }
        }
        final int selectedYear = selected.get(Calendar.YEAR);
        final int selectedMonth = selected.get(Calendar.MONTH) + 1;
        final int selectedDay = showDay ? selected.get(Calendar.DAY_OF_MONTH) : 1;

        // Years: yearStart up to this year + yearForward, widened to include the start date.
        int lastYear = Math.max(Calendar.getInstance().get(Calendar.YEAR) + yearForward, selectedYear);
        int firstYear = Math.min(yearStart, selectedYear);
        ArrayList<Data> years = new ArrayList<>();
        for (int y = firstYear; y <= lastYear; y++) years.add(new Data(y, String.valueOf(y)));
        yearPicker.setData(years, selectedYear - firstYear);

        // Months: 1 to 12, titled in the given format and locale.
        SimpleDateFormat monthTitle = new SimpleDateFormat(monthFormat, locale);
        Calendar monthCalendar = Calendar.getInstance();
        monthCalendar.set(2000, Calendar.JANUARY, 1);
        ArrayList<Data> months = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            monthCalendar.set(Calendar.MONTH, m - 1);
            months.add(new Data(m, monthTitle.format(monthCalendar.getTime())));
        }
        monthPicker.setData(months, selectedMonth - 1);

        dayPicker.setVisibility(showDay ? View.VISIBLE : View.GONE);
        fillDays(dayPicker, selectedYear, selectedMonth, selectedDay);

        final NumberPicker.OnValueChangeListener changeListener = (picker, oldVal, newVal) -> {
            Data year = yearPicker.getSelectedData();
            Data month = monthPicker.getSelectedData();
            // A month or year change can shorten the month, so the day list is rebuilt and the
            // day kept where it still exists (31 becomes 30, or 28/29 in February).
            if (picker != dayPicker && year != null && month != null) {
                Data day = dayPicker.getSelectedData();
                fillDays(dayPicker, year.getValue(), month.getValue(), day != null ? day.getValue() : 1);
            }
            compile(dayPicker, monthPicker, yearPicker, listener);
        };
        dayPicker.setOnValueChangedListener(changeListener);
        monthPicker.setOnValueChangedListener(changeListener);
        yearPicker.setOnValueChangedListener(changeListener);

        compile(dayPicker, monthPicker, yearPicker, listener);
    }

    /**
     * Day rows 1 to the length of the month, titled "01".."31".
     */
    private static void fillDays(VerticalScrollPicker dayPicker, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, 1);
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        ArrayList<Data> days = new ArrayList<>();
        for (int d = 1; d <= max; d++) days.add(new Data(d, String.format(Locale.US, "%02d", d)));
        dayPicker.setData(days, Math.min(day, max) - 1);
    }

    private static void compile(VerticalScrollPicker dayPicker, VerticalScrollPicker monthPicker,
                                VerticalScrollPicker yearPicker, OnCompileResultDate listener) {
        if (listener == null) return;
        Data day = dayPicker.getSelectedData();
        Data month = monthPicker.getSelectedData();
        Data year = yearPicker.getSelectedData();
        if (day == null || month == null || year == null) return;
        String date = String.format(Locale.US, "%04d-%02d-%02d", year.getValue(), month.getValue(), day.getValue());
        listener.OnResultDate(date, day, month, year);
    }

    /**
     * Text for showing a picked date, e.g. "05 January 2024". A null part is left out.
     */
    public static String CompileDateShowData(Data day, Data month, Data year) {
        StringBuilder show = new StringBuilder();
        for (Data part : new Data[]{day, month, year}) {
            if (part == null || TextUtils.isEmpty(part.getTitle())) continue;
            if (show.length() > 0) show.append(" ");
            show.append(part.getTitle());
        }
        return show.toString();
    }
}
