/*
 * Checks the login screen against the stub backend. A user is signed up through AccountTestSupport
 * and then logged out locally by resetting the mode and clearing the token, so logging in must go
 * through the backend again. A wrong password shows the backend's message, starts nothing and
 * keeps the mode logged out. The right password opens home, finishes the login screen, and stores
 * mode, name and token. A second test calls isValid directly for each field check and then follows
 * the forgot-password and sign-up links.
 */
package com.quarinia.panoslicepro.ui.login;

import static com.quarinia.panoslicepro.AccountTestSupport.dataManager;
import static com.quarinia.panoslicepro.AccountTestSupport.nextStarted;
import static com.quarinia.panoslicepro.AccountTestSupport.shows;
import static com.quarinia.panoslicepro.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.quarinia.panoslicepro.AccountTestSupport;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.data.DataManager;
import com.quarinia.panoslicepro.databinding.ActivityLoginBinding;
import com.quarinia.panoslicepro.ui.forgotpassword.ForgotPasswordActivity;
import com.quarinia.panoslicepro.ui.home.HomeActivity;
import com.quarinia.panoslicepro.ui.signup.SignUpActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

    @BeforeClass
    public static void backend() throws Exception {
        AccountTestSupport.startBackend();
    }

    @Test
    public void wrongPasswordIsRefusedThenRightOneOpensHome() throws Exception {
        String email = AccountTestSupport.signedInUser("Cleo", "Secret#123");
        dataManager().setCurrentUserLoggedInMode(DataManager.LoggedInMode.LOGGED_IN_MODE_LOGGED_OUT);
        dataManager().setAccessToken(null);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityLoginBinding form = login.getViewDataBinding();
        form.etEmail.setText(email);
        form.etPassword.setText("Wrong#123");
        form.btnServerLogin.performClick();
        // The backend's refusal text is awaited until it appears on screen.
        waitUntil(() -> shows(login, "These credentials do not match our records."));
        assertNull(shadowOf(login).getNextStartedActivity());
        // A refused login must not change the stored mode.
        assertEquals(DataManager.LoggedInMode.LOGGED_IN_MODE_LOGGED_OUT.getType(), dataManager().getCurrentUserLoggedInMode());

        form.etPassword.setText("Secret#123");
        form.btnServerLogin.performClick();
        assertEquals(HomeActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(DataManager.LoggedInMode.LOGGED_IN_MODE_SERVER.getType(), dataManager().getCurrentUserLoggedInMode());
        assertEquals("Cleo", dataManager().getCurrentUserName());
        assertTrue(dataManager().getAccessToken() != null);
    }

    @Test
    public void formChecksEmailAndPasswordAndLinksOn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityLoginBinding form = login.getViewDataBinding();
        // Checked in turn: an empty email, a malformed "cleo@", then an empty password. Each
        // returns false and puts its error on the matching field.
        assertFalse(login.isValid("", "x"));
        assertEquals(login.getString(R.string.enter_email_address), form.etEmail.getError().toString());
        assertFalse(login.isValid("cleo@", "x"));
        assertEquals(login.getString(R.string.please_enter_a_valid_email_address), form.etEmail.getError().toString());
        assertFalse(login.isValid("cleo@example.org", ""));
        assertEquals(login.getString(R.string.enter_password), form.etPassword.getError().toString());

        login.findViewById(R.id.forgotPasswordLink).performClick();
        assertEquals(ForgotPasswordActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        // A separate instance, so the sign-up intent is read from its own record.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        again.findViewById(R.id.signUpLink).performClick();
        assertEquals(SignUpActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }
}
