/*
 * Text watcher for the university auto-complete field on the login screen: on each change it
 * checks connectivity, ignores empty text, and filters the fragment's university adapter while
 * showing the drop-down. It reads the fragment's context and universityAdapter fields directly, so
 * their values at each keystroke decide what happens.
 */
package com.talbevel.app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.talbevel.app.ui.databinding.TalbevelCommonLoginBinding;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

class UniversityFilterWatcher implements TextWatcher {
    final TalbevelLoginScreenFragment fragment;
    final TalbevelCommonLoginBinding loginBinding;

    public UniversityFilterWatcher(TalbevelLoginScreenFragment fragment, TalbevelCommonLoginBinding loginBinding) {
        this.fragment = fragment;
        this.loginBinding = loginBinding;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This check runs before the empty-text test, so when offline even clearing the field
        // shows the toast.
        if (!ApplicationUtil.checkInternetConn(this.fragment.context)) {
            this.fragment.showAToast(ApplicationConstantBase.INTERNET_CONNECTION_STRING);
            return;
        }
        try {
            if (s.length() == 0) {
                return;
            }
            // When the adapter is still null, the else branch only shows the drop-down after 500
            // ms without filtering, so that keystroke's text is not applied.
            if (this.fragment.universityAdapter != null) {
                this.loginBinding.universityAutoCompleteTextView.showDropDown();
                this.fragment.universityAdapter.getFilter().filter(s);
            } else {
                // Adapter not ready yet; show the drop-down a little later
                this.loginBinding.universityAutoCompleteTextView.postDelayed(
                        () -> runWithBinding(loginBinding), 500);
            }
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    static void runWithBinding(TalbevelCommonLoginBinding loginBinding) {
        loginBinding.universityAutoCompleteTextView.showDropDown();
    }
}
