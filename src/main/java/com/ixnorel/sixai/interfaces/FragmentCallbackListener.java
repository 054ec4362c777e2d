/*
 * Declares two no-argument void callbacks for an implementer to supply.
 */
package com.ixnorel.sixai.interfaces;

public interface FragmentCallbackListener {
    void showPopwindow();

    void getSelcetSchoolPermissions();
}
