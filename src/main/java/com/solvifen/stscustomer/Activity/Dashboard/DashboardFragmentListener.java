/*
 * Single-method callback that hands a dashboard View to its implementer.
 */
package com.solvifen.stscustomer.Activity.Dashboard;

import android.view.View;

public interface DashboardFragmentListener  {

    public void onDashboardSelectView(View view);

}
