/*
 * Covers signing up and passwords: registering an organisation or an employee, restoring and
 * setting a password, and the onboarding wizard. Tests reach the login screen by navigating the
 * root host from the start screen, then follow links and buttons. Each result is checked on screen
 * and in the harness server's store of accounts, organisations, employees and password tokens.
 * Where no screen leads to a step, the test takes it directly: the reset form gets its token
 * through the Koin ResetPasswordService, and restorePassword is called on RegistrationService.
 */
package com.calvotor.lite

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvotor.lite.StartJobsTest.Companion.ADA
import com.calvotor.lite.StartJobsTest.Companion.ADA_PASSWORD
import com.calvotor.lite.shared.service.RegistrationService
import com.calvotor.lite.shared.service.ResetPasswordService
import com.calvotor.lite.shared.service.SecurityService
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stub.server.EmployeeRecord
import stub.server.PasswordToken
import stub.server.passwordTokens

/** Issue 7: registering an organisation or an employee, restoring and setting a password, the onboarding wizard. */
@RunWith(RobolectricTestRunner::class)
class RegistrationJobsTest {
    private val app = AppHarness()
    /**
     * A getter, not a stored value, so each use reads the harness server's store afresh.
     */
    private val store get() = app.server.store

    @After
    fun tearDown() = app.close()

    /**
     * Sets the text on the field in the current view; setText runs the field's text watchers as
     * typing would.
     */
    private fun type(id: Int, text: String) = app.view().findViewById<EditText>(id)!!.setText(text)

    /** A tap on the link inside a text, as a user taps the underlined words. */
    private fun tapLink(id: Int) {
        val text = app.view().findViewById<TextView>(id)!!
        (text.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single().onClick(text) }
        app.idle()
    }

    private fun openLogin() {
        app.launch().waitForDestination("startFragment")
        // Navigates the root host to login instead of tapping through the start screen.
        app.rootHost().navController.navigate(R.id.fromStartToLogin)
        app.waitForDestination("loginFragment")
    }

    private fun openRegisterAs() {
        openLogin()
        tapLink(R.id.to_register_screen)
        app.waitForDestination("registerAsFragment")
    }

    @Test
    fun `registering an organisation confirms the e-mail, an e-mail already registered fails`() {
        openRegisterAs()
        app.tap(R.id.organization)
        app.waitForDestination("registerOrganizationFragment")
        type(R.id.organization_value, "Harbour Cafe")
        type(R.id.email_value, "erin@calvotor.test")
        type(R.id.phone_value, "+4915112345678")
        app.tap(R.id.email_sign_in_button)
        // The success screen must show the address, and the store must hold the account, the
        // organisation, an employee record linking the two, and a password token for that account.
        app.waitForDestination("successRegistrationFragment")
        assertTrue(app.texts().any { "erin@calvotor.test" in it })
        val account = store.accounts.values.single { it.email == "erin@calvotor.test" }
        val org = store.orgs.values.single { it.name == "Harbour Cafe" }
        assertTrue(store.employees.any { it.orgId == org.id && it.accountId == account.id })
        assertTrue(store.passwordTokens.values.any { it.accountId == account.id })

        // Back returns to the organisation form; Ada's address is already registered, so this
        // attempt fails and no Second Cafe is created.
        app.tap(R.id.back_button)
        app.waitForDestination("registerOrganizationFragment")
        type(R.id.organization_value, "Second Cafe")
        type(R.id.email_value, ADA)
        app.tap(R.id.email_sign_in_button)
        app.waitForDestination("failRegistrationFragment")
        assertTrue(store.orgs.values.none { it.name == "Second Cafe" })
    }

    @Test
    fun `the organisation form shows a malformed e-mail and sends no empty one`() {
        openRegisterAs()
        app.tap(R.id.organization)
        app.waitForDestination("registerOrganizationFragment")
        type(R.id.organization_value, "Harbour Cafe")
        type(R.id.email_value, "erin@")
        // A malformed address makes the e-mail label visible; emptying the field makes it
        // INVISIBLE again, which keeps its space in the layout.
        assertEquals(View.VISIBLE, app.view().findViewById<View>(R.id.email_label)!!.visibility)
        type(R.id.email_value, "")
        assertEquals(View.INVISIBLE, app.view().findViewById<View>(R.id.email_label)!!.visibility)
        // An empty e-mail is caught only on submit: a toast, read through its view's text, while
        // the form stays and no organisation is stored.
        app.tap(R.id.email_sign_in_button)
        app.waitUntil("the e-mail required") {
            ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text)?.text == app.activity.getString(R.string.email_is_required)
        }
        assertEquals("registerOrganizationFragment", app.destination())
        assertTrue(store.orgs.values.none { it.name == "Harbour Cafe" })
    }

    @Test
    fun `an employee added by e-mail signs up, an unknown e-mail fails`() {
        // An employee record with no account yet, whose data carries Dora's e-mail; its id ends in
        // e099, which is how it is found again at the end.
        store.employees += EmployeeRecord("9e0a8b7c-0000-4000-8000-00000000e099", StartJobsTest.ORG1, null, "", "Employee",
            JsonObject(mapOf("firstName" to JsonPrimitive("Dora"), "email" to JsonPrimitive("dora@calvotor.test"))))
        openRegisterAs()
        app.tap(R.id.employee)
        app.waitForDestination("registerEmployeeFragment")
        // An address that no employee record holds fails; try_again returns to the form.
        type(R.id.email_value, "nobody@calvotor.test")
        app.tap(R.id.create_account)
        app.waitForDestination("failRegistrationFragment")

        app.tap(R.id.try_again)
        app.waitForDestination("registerEmployeeFragment")
        type(R.id.email_value, "dora@calvotor.test")
        app.tap(R.id.create_account)
        app.waitForDestination("successRegistrationFragment")
        // Success means a new account for Dora, linked to the prepared employee record.
        val account = store.accounts.values.single { it.email == "dora@calvotor.test" }
        assertEquals(account.id, store.employees.single { it.id.endsWith("e099") }.accountId)
    }

    @Test
    fun `forgot password sends a reset link to the account`() {
        app.online()
        openLogin()
        app.tap(R.id.forgot_password)
        app.waitForDestination("restorePasswordFragment")
        type(R.id.email_input, ADA)
        app.tap(R.id.restore)
        app.waitForDestination("successRegistrationFragment")
        assertTrue(app.texts().any { ADA in it })
        // The reset link is checked in the store as a password token for Ada's account.
        val ada = store.accounts.values.single { it.email == ADA }
        assertTrue(store.passwordTokens.values.any { it.accountId == ada.id })
    }

    /** No screen or link of the app opens the set-password form: the test hands it the link's token and opens it. */
    private fun openResetPassword(token: String) {
        app.launch().waitForDestination("startFragment")
        // The token must be set on the service before navigating, since the form is opened right
        // after.
        app.koin<ResetPasswordService>().token = token
        app.rootHost().navController.navigate(R.id.resetPasswordFragment)
        app.waitForDestination("resetPasswordFragment")
    }

    @Test
    fun `a reset link sets a new password`() {
        app.online()
        // The three callbacks are empty, so only the store shows the effect: a password token for
        // Ada, whose key is the link's token.
        runBlocking { app.koin<RegistrationService>().restorePassword(ADA, {}, {}, {}) }
        val ada = store.accounts.values.single { it.email == ADA }
        val token = store.passwordTokens.entries.single { it.value.accountId == ada.id }.key
        openResetPassword(token)
        type(R.id.password_value, "new-secret")
        type(R.id.password_confirm_value, "new-secret")
        app.tap(R.id.save_button)
        // The dialog marks success; the store must then hold the new password and no longer hold
        // the used token, and logging in with the new password must not throw.
        app.waitUntil("the password to be updated") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("new-secret", ada.password)
        assertNull(store.passwordTokens[token])
        runBlocking { app.koin<SecurityService>().login(ADA, "new-secret") }
    }

    @Test
    fun `an expired reset link says so and offers to restore again`() {
        val ada = store.accounts.values.single { it.email == ADA }
        // A token whose time is one millisecond before now, which the form must treat as expired.
        store.passwordTokens["expired-link"] = PasswordToken(ada.id, System.currentTimeMillis() - 1)
        openResetPassword("expired-link")
        app.waitUntil("the token expired dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog's texts are read from its own window, not from the fragment's view.
        assertTrue(app.texts(dialog.window!!.decorView).contains("Token expired"))
        app.tap(dialog.findViewById<View>(R.id.ok_button)!!)
        app.waitForDestination("restorePasswordFragment")
        // Ada's password stays unchanged.
        assertEquals(ADA_PASSWORD, ada.password)
    }

    @Test
    fun `the onboarding wizard creates an organisation that the organisation choice then lists`() {
        // Ada is logged in before launch, so the app opens at the organisation choice, where
        // create starts the onboarding wizard.
        runBlocking { app.koin<SecurityService>().login(ADA, ADA_PASSWORD) }
        app.launch().waitForDestination("orgSelectFragment")
        app.tap(R.id.create)
        app.waitForDestination("onboardingFragment")
        val page = { app.activity.findViewById<View>(R.id.headcounts) }
        // The wizard's form is searched from the activity's window rather than the current
        // fragment view; the wait needs both the Retail entry and the headcounts page before
        // filling in the form.
        app.waitUntil("the industries") { app.findText("Retail", app.activity.window.decorView) != null && page() != null }
        val form = app.activity.window.decorView
        form.findViewById<EditText>(R.id.name)!!.setText("Harbour Cafe")
        form.findViewById<EditText>(R.id.email)!!.setText("hello@harbour.test")
        app.tap(form.findViewById<View>(R.id.country)!!)
        // The country entry is tapped through the parent of its text's parent; choosing
        // Deutschland must set +49 as the phone code.
        app.tap(app.findText("Deutschland", form)!!.parent.parent as View)
        assertEquals("+49", form.findViewById<TextView>(R.id.phone_code)!!.text.toString())
        form.findViewById<EditText>(R.id.phone)!!.setText("15112345678")
        app.tap(app.findText("10-99", form)!!)
        app.tap(app.findText("Retail", form)!!)
        app.tap(R.id.save)
        // The save button reading get_started marks the last step; by then the store must hold
        // Harbour Cafe with Ada as its employee.
        app.waitUntil("the last step") { app.view().findViewById<TextView>(R.id.save)!!.text == app.activity.getString(R.string.get_started) }
        val org = store.orgs.values.single { it.name == "Harbour Cafe" }
        val ada = store.accounts.values.single { it.email == ADA }
        assertTrue(store.employees.any { it.orgId == org.id && it.accountId == ada.id })

        // A second save leaves the wizard, and the organisation choice must then list Harbour
        // Cafe.
        app.tap(R.id.save)
        app.waitForDestination("orgSelectFragment")
        app.waitUntil("the new organisation listed") {
            app.rows(app.view().findViewById<RecyclerView>(R.id.org_list)!!).any { "Harbour Cafe" in it.second }
        }
    }
}
