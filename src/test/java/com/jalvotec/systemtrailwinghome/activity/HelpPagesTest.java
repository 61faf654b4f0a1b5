/*
 * Checks that each help, terms and privacy entry opens UserAgreeActivity with the expected URL.
 * These are the help icon on the login screen, the title-bar icon on the register screen, and the
 * two links in the register screen's agreement text. page reads the URL the WebView last loaded
 * through Robolectric's shadow, so nothing is fetched.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalvotec.systemtrailwinghome.AppTest;
import com.jalvotec.systemtrailwinghome.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The help, terms and privacy pages open in the app's WebView screen (no network here: the URL counts). */
public class HelpPagesTest extends AppTest {

    private static String page() {
        // Takes the next started activity, so it must be called once right after each click that
        // opens a page.
        UserAgreeActivity screen = next(UserAgreeActivity.class);
        return shadowOf((WebView) screen.findViewById(R.id.webView_instruction)).getLastLoadedUrl();
    }

    @Test
    public void helpTermsAndPrivacyOpenFromLoginAndRegister() {
        prefs().setIsFirst(false);
        LoginActivity login = (LoginActivity) start();
        click(login, R.id.ivHelp);
        assertEquals("http://www.help-portal.example/faq/faq.html", page());

        click(login, R.id.register);
        RegisterActivity register = next(RegisterActivity.class);
        register.getTitleBar2().getIvTitleRight().performClick();
        // The register screen's help icon opens a different address from the login screen's.
        assertEquals("http://www.company.example/faq/faq.html", page());
        TextView agree = register.findViewById(R.id.tvAgree);
        // The spans come back in text order: the first is the terms of use and the second is the
        // privacy statement, as the two assertions show.
        ClickableSpan[] links = ((Spanned) agree.getText()).getSpans(0, agree.getText().length(), ClickableSpan.class);
        links[0].onClick(agree);
        assertEquals("https://www.company.example/app/terms-of-use.html", page());
        links[1].onClick(agree);
        assertEquals("https://www.company.example/app/privacy-statement.html", page());
    }
}
