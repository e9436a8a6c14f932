/*
 * Stand-in for androidx.viewbinding:viewbinding (ViewBinding), which the registry does not serve:
 * the interface that the generated layout binding classes implement.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A binding class over one inflated layout. */
public interface ViewBinding {
    /** Returns the outermost view of the bound layout. */
    @NonNull
    View getRoot();
}
