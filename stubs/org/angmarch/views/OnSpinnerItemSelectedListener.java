/*
 * Stand-in for NiceSpinner's selection listener (org.angmarch.views.OnSpinnerItemSelectedListener;
 * not served by any registry).
 */
package org.angmarch.views;

import android.view.View;

public interface OnSpinnerItemSelectedListener {
    /** Called after a tap on an entry of the drop-down; the spinner already shows that entry. */
    void onItemSelected(NiceSpinner parent, View view, int position, long id);
}
