package com.talbevel.app.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talbevel.app.ui.databinding.FragmentTalbevelSamlLoginBinding;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ExtensionsKt;

/**
 * SAML sign-in page (stand-in: the identity provider is not rebuilt). Opens the LMS's SAML start
 * address ("web_url") in a WebView; when a page of the flow carries the signed-in user's e-mail as
 * the "user_email" query parameter, hands it back to the login screen as the "saml_login" fragment
 * result and closes.
 */
public class TalbevelSamlLoginFragment extends TalbevelModuleSearchImplActivity {
    private FragmentTalbevelSamlLoginBinding binding;
    private TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    private boolean resultSent = false;

    /** Back key inside the WebView goes back in its history first. */
    public static boolean onKeyPressed(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
                && view instanceof WebView && ((WebView) view).canGoBack()) {
            ((WebView) view).goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof TalbevelDirectionHelpImplActivity.GetSelected) {
            getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTalbevelSamlLoginBinding.inflate(inflater, container, false);
        WebView webView = binding.webview;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setOnKeyListener(new SamlLoginKeyListener());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                binding.progressBar.setVisibility(View.GONE);
                onSamlPage(url);
            }
        });
        Bundle args = getArguments();
        String url = args != null ? args.getString("web_url", "") : "";
        if (!url.isEmpty()) {
            webView.loadUrl(url);
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getSelected != null) {
            getSelected.getSelectedFragmentName(ApplicationConstant.TALBEVEL_SAML_LOGIN_FRAGMENT, false);
        }
    }

    private void onSamlPage(String url) {
        String email = url == null ? null : Uri.parse(url).getQueryParameter("user_email");
        if (resultSent || email == null || email.isEmpty() || !isAdded()) {
            return;
        }
        resultSent = true;
        Bundle result = new Bundle();
        result.putString("user_email", email);
        ExtensionsKt.setFragmentResult(this, "saml_login", result);
        requireActivity().getSupportFragmentManager().popBackStack();
    }
}
