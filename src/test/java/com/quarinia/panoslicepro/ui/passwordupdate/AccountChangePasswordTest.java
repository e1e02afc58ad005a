/*
 * Drives the change-password screen under Robolectric, using a backend that AccountTestSupport
 * starts once for the class. One test signs a user in and waits for the profile to fill the form.
 * It then submits a new password and proves the change by signing in with that password. The other
 * two tests call the screen's isValid directly and read the single toast it shows for each
 * rejected input.
 */
package com.quarinia.panoslicepro.ui.passwordupdate;

import static com.quarinia.panoslicepro.AccountTestSupport.dataManager;
import static com.quarinia.panoslicepro.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.quarinia.panoslicepro.AccountTestSupport;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.data.model.api.LoginRequest;
import com.quarinia.panoslicepro.databinding.ActivityChangePasswordBinding;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountChangePasswordTest {

    /**
     * Runs once before any test in the class, so every test shares the one started backend.
     */
    @BeforeClass
    public static void backend() throws Exception {
        AccountTestSupport.startBackend();
    }

    @Test
    public void showsTheProfileAndChangesThePassword() throws Exception {
        // signedInUser returns the email it signed in with, which the form must show later.
        String email = AccountTestSupport.signedInUser("Eve", "Secret#123");
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        ActivityChangePasswordBinding form = screen.getViewDataBinding();
        // The profile loads asynchronously, so the name appearing is the sign that the form is
        // filled before the email is read.
        waitUntil(() -> "Eve".contentEquals(form.myAccountUserName.getText()));
        assertEquals(email, form.myAccountChangePasswordEmailAddress.getText().toString());
        // A user without a picture gets the letter avatar.
        assertNotNull(form.accountPicture.getDrawable());

        form.myAccountChangePasswordPasswordText.setText("Secret#123");
        form.myAccountChangePasswordNewPasswordText.setText("Better#456");
        form.myAccountChangePasswordConfirmPasswordText.setText("Better#456");
        // The current password, a new password and a matching confirmation are all set before the
        // click, so the request passes isValid.
        form.myAccountUpdateBtn.performClick();
        // The change is done once the backend accepts the new password; until then the sign-in
        // throws, and the lambda answers false to keep waiting.
        waitUntil(() -> {
            try {
                return dataManager().legacySignIn(new LoginRequest.LegacyLoginRequest(email, "Better#456")).blockingFirst() != null;
            } catch (RuntimeException notYet) {
                return false;
            }
        });
    }

    @Test
    public void passwordRulesEachShowTheirMessage() {
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // The baseline passes: nine characters with a capital, a small letter, a digit and a
        // special character, and different from the current password.
        assertTrue(screen.isValid("Secret#123", "Abcdefg1!", "Abcdefg1!"));
        // Each row is current password, new password, confirmation and expected message, and each
        // row breaks one rule; for example, "Abc1!" has every kind of character but only five
        // characters, fewer than eight.
        String[][] broken = {
                {"", "Abcdefg1!", "Abcdefg1!", screen.getString(R.string.fields_are_empty)},
                {"Secret#123", "Abcdefg1!", "Abcdefg1?", screen.getString(R.string.password_and_cofirm_password_does_not_match)},
                {"Abcdefg1!", "Abcdefg1!", "Abcdefg1!", screen.getString(R.string.current_password_and_new_password_should_be_different)},
                {"Secret#123", "Abc1!", "Abc1!", screen.getString(R.string.password_length_must_have_atleast_8_character)},
                {"Secret#123", "Abcdefg12", "Abcdefg12", screen.getString(R.string.password_must_have_atleast_one_special_character)},
                {"Secret#123", "abcdefg1!", "abcdefg1!", screen.getString(R.string.password_must_have_atleast_one_uppercase_character)},
                {"Secret#123", "ABCDEFG1!", "ABCDEFG1!", screen.getString(R.string.password_must_have_atleast_one_lowercase_charcter)},
                {"Secret#123", "Abcdefgh!", "Abcdefgh!", screen.getString(R.string.password_must_have_atleast_one_digit_character)},
        };
        for (String[] c : broken) {
            // Resetting for each row lets the count of one show that a rejected input raises
            // exactly one toast.
            ShadowToast.reset();
            assertFalse(c[3], screen.isValid(c[0], c[1], c[2]));
            assertEquals(1, ShadowToast.shownToastCount());
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aSpaceCountsAsNoCapitalSmallLetterOrDigit() {
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        String[][] broken = {
                {"abcdef 1!", screen.getString(R.string.password_must_have_atleast_one_uppercase_character)},
                {"ABCDEF 1!", screen.getString(R.string.password_must_have_atleast_one_lowercase_charcter)},
                {"Abcdef g!", screen.getString(R.string.password_must_have_atleast_one_digit_character)},
        };
        for (String[] c : broken) {
            ShadowToast.reset();
            // The space adds to the length without counting as the missing kind: "abcdef 1!" has
            // nine characters but no capital, so the uppercase message is expected.
            assertFalse(c[1], screen.isValid("Secret#123", c[0], c[0]));
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
    }
}
